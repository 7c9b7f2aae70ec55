package com.welvotor.goenhance;

public final class R {
  private R() {}

  public static final class color {
    public static int colorPrimary = 0x7f060035;

    public static int iconBackground = 0x7f06007d;

    public static int notification_icon_color = 0x7f0603bc;

    public static int splashscreen_background = 0x7f0603cc;

    private color() {}
  }

  public static final class drawable {
    public static int assets_tools_backgroundremoverdemo = 0x7f080077;

    public static int assets_tools_imageupscalerdemo = 0x7f080078;

    public static int ic_launcher_background = 0x7f080100;

    public static int node_modules_pnpm_reactnavigationelements252_04198d17e36346a465f8f4c52abf8d2e_node_modules_reactnavigation_elements_lib_module_assets_backicon =
        0x7f08019a;

    public static int node_modules_pnpm_reactnavigationelements252_04198d17e36346a465f8f4c52abf8d2e_node_modules_reactnavigation_elements_lib_module_assets_backiconmask =
        0x7f08019b;

    public static int node_modules_pnpm_reactnavigationelements252_04198d17e36346a465f8f4c52abf8d2e_node_modules_reactnavigation_elements_lib_module_assets_clearicon =
        0x7f08019c;

    public static int node_modules_pnpm_reactnavigationelements252_04198d17e36346a465f8f4c52abf8d2e_node_modules_reactnavigation_elements_lib_module_assets_closeicon =
        0x7f08019d;

    public static int node_modules_pnpm_reactnavigationelements252_04198d17e36346a465f8f4c52abf8d2e_node_modules_reactnavigation_elements_lib_module_assets_searchicon =
        0x7f08019e;

    public static int node_modules_pnpm_reactnavigationelements2927_04198d17e36346a465f8f4c52abf8d2e_node_modules_reactnavigation_elements_lib_module_assets_backicon =
        0x7f08019f;

    public static int node_modules_pnpm_reactnavigationelements2927_04198d17e36346a465f8f4c52abf8d2e_node_modules_reactnavigation_elements_lib_module_assets_backiconmask =
        0x7f0801a0;

    public static int node_modules_pnpm_reactnavigationelements2927_04198d17e36346a465f8f4c52abf8d2e_node_modules_reactnavigation_elements_lib_module_assets_clearicon =
        0x7f0801a1;

    public static int node_modules_pnpm_reactnavigationelements2927_04198d17e36346a465f8f4c52abf8d2e_node_modules_reactnavigation_elements_lib_module_assets_closeicon =
        0x7f0801a2;

    public static int node_modules_pnpm_reactnavigationelements2927_04198d17e36346a465f8f4c52abf8d2e_node_modules_reactnavigation_elements_lib_module_assets_searchicon =
        0x7f0801a3;

    public static int notification_icon = 0x7f0801ab;

    public static int rn_edit_text_material = 0x7f0801b6;

    public static int splashscreen_logo = 0x7f0801c2;

    public static int src_res_appbg = 0x7f0801c3;

    public static int src_res_assets_icon_generatingloading = 0x7f0801c4;

    public static int src_res_assets_icon_image_pro = 0x7f0801c5;

    public static int src_res_assets_icon_image_vip = 0x7f0801c6;

    public static int src_res_assets_icon_itembg = 0x7f0801c7;

    public static int src_res_assets_icon_itemtextchecked = 0x7f0801c8;

    public static int src_res_assets_images_index_loginbg = 0x7f0801c9;

    public static int src_res_assets_slider_thumb = 0x7f0801ca;

    public static int src_res_assets_tabbar_png_home = 0x7f0801cb;

    public static int src_res_assets_tabbar_png_home_active = 0x7f0801cc;

    public static int src_res_assets_tabbar_png_image = 0x7f0801cd;

    public static int src_res_assets_tabbar_png_image_active = 0x7f0801ce;

    public static int src_res_assets_tabbar_png_my = 0x7f0801cf;

    public static int src_res_assets_tabbar_png_my_active = 0x7f0801d0;

    public static int src_res_assets_tabbar_png_video = 0x7f0801d1;

    public static int src_res_assets_tabbar_png_video_active = 0x7f0801d2;

    public static int src_res_assets_vipicon_bgvip01 = 0x7f0801d3;

    public static int src_res_assets_vipicon_bgvip02 = 0x7f0801d4;

    public static int src_res_assets_vipicon_bgvip03 = 0x7f0801d5;

    public static int src_res_assets_vipicon_bgvip04 = 0x7f0801d6;

    public static int src_res_assets_vipicon_default = 0x7f0801d7;

    public static int src_res_assets_vipicon_defaultbg = 0x7f0801d8;

    public static int src_res_assets_vipicon_mega = 0x7f0801d9;

    public static int src_res_assets_vipicon_pro = 0x7f0801da;

    public static int src_res_assets_vipicon_std = 0x7f0801db;

    public static int src_res_assets_vipicon_vip = 0x7f0801dc;

    public static int src_res_assets_vipicon_vipbg = 0x7f0801dd;

    public static int src_res_loadingbg = 0x7f0801de;

    private drawable() {}
  }

  public static final class integer {
    public static int react_native_dev_server_port = 0x7f0b004b;

    private integer() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f100000;

    public static int ic_launcher_foreground = 0x7f100001;

    public static int ic_launcher_round = 0x7f100002;

    private mipmap() {}
  }

  public static final class raw {
    public static int keep = 0x7f120003;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign =
        0x7f120004;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_entypo =
        0x7f120005;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_evilicons =
        0x7f120006;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_feather =
        0x7f120007;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome =
        0x7f120008;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_brands =
        0x7f120009;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_regular =
        0x7f12000a;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_solid =
        0x7f12000b;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_brands =
        0x7f12000c;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_regular =
        0x7f12000d;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_solid =
        0x7f12000e;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontisto =
        0x7f12000f;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_foundation =
        0x7f120010;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons =
        0x7f120011;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons =
        0x7f120012;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialicons =
        0x7f120013;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_octicons =
        0x7f120014;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_simplelineicons =
        0x7f120015;

    public static int node_modules_pnpm_expovectoricons1511_expofont5704_expo57026_reactnative0863_babelcore_e2ad4874afc1736698551e09cd0c1591_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_zocial =
        0x7f120016;

    public static int node_modules_pnpm_reactnativevectoriconsmaterialdesignicons1312_expoconfigplugins5709_sup_91e238ab82c5343310e32184166559aa_node_modules_reactnativevectoricons_materialdesignicons_fonts_materialdesignicons =
        0x7f120017;

    private raw() {}
  }

  public static final class string {
    public static int app_name = 0x7f13001f;

    public static int default_web_client_id = 0x7f130076;

    public static int expo_runtime_version = 0x7f1300c0;

    public static int expo_splash_screen_resize_mode = 0x7f1300c1;

    public static int expo_system_ui_user_interface_style = 0x7f1300c2;

    public static int gcm_defaultSenderId = 0x7f1300ca;

    public static int google_api_key = 0x7f1300cb;

    public static int google_app_id = 0x7f1300cc;

    public static int google_crash_reporting_api_key = 0x7f1300cd;

    public static int google_storage_bucket = 0x7f1300ce;

    public static int project_id = 0x7f130167;

    public static int react_native_dev_server_ip = 0x7f13016b;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 0x7f14000d;

    public static int Theme_App_SplashScreen = 0x7f1402c5;

    private style() {}
  }
}
