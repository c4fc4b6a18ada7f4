package com.privinia.offerwall;

public final class R {
    private R() { }

    public static final class id {
        public static final int pr_loading;
        public static final int webView;

        static {
            pr_loading = 2131363968;
            webView = 2131364574;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_rd_web;

        static {
            activity_rd_web = 2131558449;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int com_privinia_alert_error_format = 2131887368;
        public static final int com_privinia_alert_package_is_not_installed = 2131887369;
        public static final int com_privinia_alert_run_package = 2131887370;
        public static final int com_privinia_close = 2131887371;
        public static final int com_privinia_loading = 2131887372;
        public static final int com_privinia_move = 2131887373;
        public static final int com_privinia_name;
        public static final int com_privinia_ok;

        static {
            com_privinia_name = 2131887374;
            com_privinia_ok = 2131887375;
        }

        private string() {
        }
    }
}
