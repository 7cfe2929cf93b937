/*
 * Reports the loader this build targets; getCurrentTarget always returns "neoforge".
 */
package architectury_inject_ambimod_common_f618b57bf84149959d14f0c24ce55eb3_8f849bc99205cf0207e8394ba80cdae7786b3f4faed30b86a5fe41e1e5db320dambimodcommon101devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
