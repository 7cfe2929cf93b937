package dev.architectury.utils;

import java.util.function.Supplier;

/**
 * Stand-in for Architectury's side executor. The host runs as the client unless it sets the system
 * property {@code architectury.dedicatedServer} to true.
 */
public final class EnvExecutor {
    private EnvExecutor() {
    }

    /** Runs the code only on the given side. */
    public static void runInEnv(Env env, Supplier<Runnable> code) {
        // Architectury asks the running platform instead of this property.
        Env current = Boolean.getBoolean("architectury.dedicatedServer") ? Env.SERVER : Env.CLIENT;
        if (env == current) {
            code.get().run();
        }
    }
}
