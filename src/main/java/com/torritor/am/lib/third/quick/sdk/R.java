package com.torritor.am.lib.third.quick.sdk;

/**
 * R资源引用
 */
public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int qk_game_load01 = 2131099787;
        public static final int qk_game_load02 = 2131099799;
        public static final int qk_game_load03 = 2131099800;
        public static final int qk_game_load04 = 2131099802;
        public static final int qk_game_load05 = 2131099805;
        public static final int qk_game_load06 = 2131099795;
        public static final int qk_game_load07 = 2131099796;
        public static final int qk_game_load08 = 2131099797;
        public static final int qk_game_loadbg = 2131099801;
        public static final int qk_game_loading = 2131099789;

        private drawable() {
        }
    }

    public static final class id {
        public static final int qk_img_loading = 2131165501;

        private id() {
        }
    }

    public static final class layout {
        public static final int qk_game_view_loading = 2131296323;

        private layout() {
        }
    }

    public static final class style {
        public static final int qk_game_style_loading = 2131427706;

        private style() {
        }
    }

    public static final class xml {
        public static final int filepaths = 2131558403;

        private xml() {
        }
    }
}
