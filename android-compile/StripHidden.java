import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;

/**
 * Makes the compile-time view of the Android API match the SDK's android.jar where android-all (Robolectric's full
 * framework jar, the compile jar here) shows hidden methods whose names the app's own classes use with other
 * return types. Usage: java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED StripHidden.java
 * ANDROID_ALL_JAR OUT_JAR class.name+descriptor... (e.g.
 * android/content/Context.getUser()Landroid/os/UserHandle;). Writes OUT_JAR with each class of ANDROID_ALL_JAR that declares one of
 * the methods, less those methods; it goes on the compile class path ahead of android-all (never on the tests').
 */
public class StripHidden {
    public static void main(String[] args) throws IOException {
        Set<String> drop = new HashSet<>(Arrays.asList(args).subList(2, args.length));
        int n = 0;
        try (ZipFile in = new ZipFile(args[0]);
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                if (!e.getName().endsWith(".class")) continue;
                byte[] bytes = in.getInputStream(e).readAllBytes();
                if (!mentions(bytes, drop)) continue;
                boolean[] changed = {false};
                ClassWriter writer = new ClassWriter(0);
                new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9, writer) {
                    @Override
                    public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
                        if (drop.contains(e.getName().replace(".class", ".") + name + desc)) {
                            changed[0] = true;
                            return null;
                        }
                        return super.visitMethod(access, name, desc, sig, exc);
                    }
                }, 0);
                if (!changed[0]) continue;
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(writer.toByteArray());
                out.closeEntry();
                n++;
            }
        }
        System.out.println("StripHidden: " + n + " classes written to " + args[1]);
    }

    private static boolean mentions(byte[] bytes, Set<String> drop) {
        String text = new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
        for (String d : drop) if (text.contains(d.substring(d.lastIndexOf('.') + 1, d.indexOf('(')))) return true;
        return false;
    }
}
