package com.torritor.fx.demo.am.quick;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2130968741;

        public static final int purple_200 = 2130968725;

        public static final int purple_500 = 2130968713;

        public static final int purple_700 = 2130968712;

        public static final int teal_200 = 2130968732;

        public static final int teal_700 = 2130968709;

        public static final int white = 2130968708;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131099815;

        public static final int ic_launcher_foreground = 2131099813;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131492864;
        public static final int ic_launcher_round = 2131492865;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131361832;
        public static final int demo_app_name = 2131361889;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_AppMarket_Quick = 2131624266;

        private style() {
        }
    }
}
