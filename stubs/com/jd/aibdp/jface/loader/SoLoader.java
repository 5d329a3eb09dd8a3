// Stand-in for the JD face SDK's native library loader: loads the detector library by file path or by name and
// reports whether it could be loaded.
package com.jd.aibdp.jface.loader;

public final class SoLoader {
    private SoLoader() {
    }

    public static boolean load(Companion.Source source) {
        try {
            source.load();
            return true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            return false;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public interface Source {
            void load();
        }

        public static final class ByPath implements Source {
            private final String path;

            public ByPath(String path) {
                this.path = path;
            }

            @Override
            public void load() {
                System.load(path);
            }
        }

        public static final class ByName implements Source {
            private final String name;

            public ByName(String name) {
                this.name = name;
            }

            @Override
            public void load() {
                System.loadLibrary(name);
            }
        }
    }
}
