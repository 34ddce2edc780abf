package com.netflix.NGP.NarcosCartelWars.resources;

public final class R {
    public static final class drawable {
        public static final int app_icon = 0x7f080065;
        public static final int app_icon_round = 0x7f080066;
        public static final int ddna_ic_stat_logo = 0x7f080085;
        public static final int ic_launcher_background = 0x7f0800a9;
        public static final int ic_launcher_foreground = 0x7f0800aa;
        public static final int ic_send_dark = 0x7f0800b0;
        public static final int icon_app = 0x7f0800b4;
        public static final int netflix_app_icon = 0x7f0800cd;
        public static final int netflix_app_icon_round = 0x7f0800ce;
        public static final int netflix_background = 0x7f0800cf;
        public static final int netflix_foreground = 0x7f0800d0;

        private drawable() {
        }
    }

    public static final class string {
        public static final int com_crashlytics_android_build_id = 0x7f110043;
        public static final int notification_title = 0x7f11012b;
        public static final int sender_id = 0x7f110140;
        public static final int app_id = 0x7f110037;

        private string() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 0x7f140002;

        private xml() {
        }
    }

    private R() {
    }
}
