package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Play-services measurement internal (not served here), as DemolitionGripHelpers
 * names it: a logger whose info (zzk), warning (zzj) and error (zzd) levels keep the lines given.
 */
public class Y1_2 {
    /** One log level: keeps every line it gets. */
    public static final class Level {
        public final List<String> lines = new ArrayList<>();

        public synchronized void zza(String message) {
            lines.add(message);
        }
    }

    /** The log with its levels. */
    public static final class Log {
        private final Level info = new Level();
        private final Level warning = new Level();
        private final Level error = new Level();

        public Level zzk() {
            return info;
        }

        public Level zzj() {
            return warning;
        }

        public Level zzd() {
            return error;
        }
    }

    private final Log log = new Log();

    public Log zzay() {
        return log;
    }
}
