// Stand-in for the mixin library's transformer: merges each mixin into its target class.
package org.spongepowered.asm.mixin;

import static org.objectweb.asm.Opcodes.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.List;

import com.google.gson.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;
import org.objectweb.asm.tree.*;

public class Merge {
    private static final String INFO = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";

    /**
     * Rewrites the compiled class files on disk after compilation, whereas the mixin library
     * transforms target classes as they load.
     */
    public static void main(String[] args) throws IOException {
        Path classes = Path.of(args[0]);
        for (JsonElement config : json(classes.resolve("fabric.mod.json")).getAsJsonArray("mixins")) {
            JsonObject mixins = json(classes.resolve(config.getAsString()));
            for (JsonElement name : mixins.getAsJsonArray("mixins")) {
                merge(classes, mixins.get("package").getAsString().replace('.', '/') + "/" + name.getAsString());
            }
        }
    }

    private static JsonObject json(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    private static ClassNode read(Path file) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_FRAMES);
        return node;
    }

    private static Object value(List<AnnotationNode> annotations, String type, String key) {
        for (AnnotationNode annotation : annotations == null ? List.<AnnotationNode>of() : annotations) {
            for (int i = 0; annotation.desc.endsWith("/" + type + ";") && i < annotation.values.size(); i += 2) {
                if (annotation.values.get(i).equals(key)) {
                    return annotation.values.get(i + 1);
                }
            }
        }
        return null;
    }

    private static void merge(Path classes, String mixinName) throws IOException {
        ClassNode mixin = read(classes.resolve(mixinName + ".class"));
        String targetName = ((Type) ((List<?>) value(mixin.invisibleAnnotations, "Mixin", "value")).get(0)).getInternalName();
        Path file = classes.resolve(targetName + ".class");
        ClassNode target = read(file);
        ClassNode copy = new ClassNode();
        mixin.accept(new ClassRemapper(copy, new SimpleRemapper(mixinName, targetName)));
        // Handlers keep their written names, while the library gives merged handlers unique names.
        List<MethodNode> methods = copy.methods.stream().filter(m -> !m.name.equals("<init>") && (m.access & ACC_ABSTRACT) == 0).toList();
        if (target.methods.stream().anyMatch(t -> methods.stream().anyMatch(m -> m.name.equals(t.name)))) {
            return; // merged by an earlier build
        }
        for (MethodNode handler : methods) {
            List<?> names = (List<?>) value(handler.invisibleAnnotations, "Inject", "method");
            target.methods.stream().filter(m -> names != null && names.contains(m.name)).forEach(m -> inject(target.name, m, handler));
        }
        target.fields.addAll(copy.fields);
        target.methods.addAll(methods);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
        target.accept(writer);
        Files.write(file, writer.toByteArray());
    }

    // Calls the handler with the method's arguments and a new CallbackInfo at HEAD, or before the final return at TAIL.
    private static void inject(String owner, MethodNode method, MethodNode handler) {
        MethodNode call = new MethodNode();
        call.visitTypeInsn(NEW, INFO);
        call.visitInsn(DUP);
        // Built without a method name or cancellable flag, unlike the library's CallbackInfo,
        // whose cancel throws when the injection is not cancellable.
        call.visitMethodInsn(INVOKESPECIAL, INFO, "<init>", "()V", false);
        call.visitVarInsn(ASTORE, method.maxLocals);
        call.visitVarInsn(ALOAD, 0);
        int slot = 1;
        for (Type argument : Type.getArgumentTypes(method.desc)) {
            call.visitVarInsn(argument.getOpcode(ILOAD), slot);
            slot += argument.getSize();
        }
        call.visitVarInsn(ALOAD, method.maxLocals);
        call.visitMethodInsn(INVOKESPECIAL, owner, handler.name, handler.desc, false);
        if (Boolean.TRUE.equals(value(handler.invisibleAnnotations, "Inject", "cancellable"))) {
            Label proceed = new Label();
            call.visitVarInsn(ALOAD, method.maxLocals);
            call.visitMethodInsn(INVOKEVIRTUAL, INFO, "isCancelled", "()Z", false);
            call.visitJumpInsn(IFEQ, proceed);
            call.visitInsn(RETURN);
            call.visitLabel(proceed);
        }
        AnnotationNode at = (AnnotationNode) ((List<?>) value(handler.invisibleAnnotations, "Inject", "at")).get(0);
        // Only HEAD and a point before the last return are supported, where the library also
        // offers points such as RETURN and INVOKE.
        if (value(List.of(at), "At", "value").equals("HEAD")) {
            method.instructions.insert(call.instructions);
        } else {
            AbstractInsnNode last = method.instructions.getLast();
            while (last.getOpcode() != RETURN) {
                last = last.getPrevious();
            }
            method.instructions.insertBefore(last, call.instructions);
        }
    }
}
