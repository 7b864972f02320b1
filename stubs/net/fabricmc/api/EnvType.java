// Stand-in for the mod loader's environment types.
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
