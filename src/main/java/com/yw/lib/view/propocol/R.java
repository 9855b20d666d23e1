package com.yw.lib.view.propocol;

public final class R {

    private R() {}

    public static final class color {

        private color() {}

        public static final int default_background_color = 2130968618;
        public static final int wx_default_primary_color = 2130968679;
        /**
         * 透明色
         */
        public static final int wx_default_transparency_color = 2130968680;
        public static final int sy_switch_continue_default = 2130968671;
        public static final int sy_switch_continue_pressed = 2130968672;

    }


    public static final class dimen {

        private dimen() {}

        public static final int wx_default_smali_window_corner_radius = 2131034236;

    }


    public static final class drawable {

        private drawable() {}

        public static final int shape_exit_ysmdsl = 2131099806;
        public static final int sy_btn_ysmdsl_left = 2131099803;
        public static final int sy_btn_ysmdsl_right = 2131099808;
        public static final int sy_line_ysmdsl = 2131099798;

        public static final int sy_switch_cancel_btn = 2131099771;
        public static final int sy_tg2_bg = 2131099773;

        public static final int sy_tg2_bg2 = 2131099774;


        public static final int sy_tg2_switch_switch_btn = 2131099775;

        /**
         * 白色背景
         */
        public static final int sy_tg2_white = 2131099776;


        /**
         * 用户引导界面背景图
         */
        public static final int wx_user_guidance_bg = 2131099780;

        /**
         * 用户引导界面-同意按钮背景
         */
        public static final int wx_user_guidance_btn_agree_bg = 2131099781;

        /**
         * 用户引导界面-不同意按钮背景
         */
        public static final int wx_user_guidance_btn_disagree_bg = 2131099782;

    }

    public static final class id {

        private id() {}

        public static final int btn_agree = 2131165232;
        public static final int btn_refuse = 2131165233;
        public static final int ll_guidance = 2131165306;
        public static final int ll_guidance_bottom = 2131165307;
        /**
         * 用户引导界面-内容区域
         */
        public static final int ll_guidance_content = 2131165308;
        public static final int mi_btn_close = 2131165310;
        public static final int sl_guidance_content = 2131165362;
        public static final int tv_content = 2131165432;

        public static final int tx_title = 2131165434;
        public static final int wx_protocol_container = 2131165448;
        public static final int wx_protocol_container_top_view = 2131165449;
        public static final int yw_mi_web_view = 2131165452;
    }


    public static final class layout {

        private layout() {}

        public static final int iyw_lib_view_protocol_web = 2131296284;
        public static final int iyw_lib_view_user_protocol = 2131296285;

        public static final int wx_lib_protocol_container = 2131296313;

        /**
         * 欢迎语界面布局
         */
        public static final int wx_lib_view_guidance = 2131296314;
        /**
         * 欢迎语不同意提示界面布局
         */
        public static final int wx_lib_view_guidance_disagree_tip = 2131296315;
        public static final int wx_lib_view_guidance_disagree_tip_ysmdsl = 2131296327;
        public static final int wx_lib_view_guidance_ysmdsl = 2131296318;
    }


    public static final class string {

        private string() {}

        /** 用户引导界面-引导不同意消息提示语 */
        public static final int wx_person_provider_guidance_disagree_msg = 2131361844;
        /**
         * 用户引导界面-引导隐私协议的内容提示语
         */
        public static final int wx_person_provider_guidance_protocol_msg = 2131361845;
        /**
         * 用户引导界面-引导欢迎提示语
         */
        public static final int wx_person_provider_guidance_welcome_msg = 2131361846;

    }


    public static final class style {

        private style() {}

        public static final int user_protocol_activity = 2131427681;

    }

}
