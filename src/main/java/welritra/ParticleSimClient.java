/*
 * Runs only in the client environment; when initialized it just writes one line through the shared
 * mod logger.
 */
package welritra;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ParticleSimClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ParticleSim.LOGGER.info("Particle Sim Mod Client Initializer loaded.");
	}
}
