/*
 * Holds app-wide settings as public static fields that any class can read: server base addresses,
 * asset folder names, grid and item sizing, intent extra keys, mask file names and room type
 * labels. Fields without final can be reassigned at runtime, so their value is whatever was last
 * written.
 */
package com.drabetro.acdesigntool;

public class Config {
    public static String API_URL = "http://203.0.113.10:5000";
    public static String ROOT_SERVER = "http://203.0.113.10/ACDesignToolVersion5/";
    public static String ASSETS_FLOORS = "floor";


    //Path
    public static String ROOT_SDCARD = "ACDesignTool";
    public static String ASSETS_COLORS = "color";
    //2.Material
    public static String ASSETS_MATERIAL = "material";
    /**
     * Each material name is paired with finish names. The finish strings repeat across materials,
     * so a finish key is only distinct together with its material name.
     */
    public final static String ASSETS_MAT_ACR = "acrylic";
    public final static String ASSETS_MAT_ACR_WOODGRAIN = "woodgrain";
    public final static String ASSETS_MAT_ACR_COLOR = "color";
    public final static String ASSETS_MAT_KIN = "kingdom";
    public final static String ASSETS_MAT_KIN_WOODGRAIN = "woodgrain";
    public final static String ASSETS_MAT_KIN_COLOR = "color";
    public final static String ASSETS_MAT_KIN_STONE = "stone";
    public final static String ASSETS_MAT_FOR = "formica";
    public final static String ASSETS_MAT_FOR_WOODGRAIN = "woodgrain";
    public final static String ASSETS_MAT_FOR_COLOR = "color";
    public final static String ASSETS_MAT_MFC = "mfc";
    public final static String ASSETS_MAT_MFC_WOODGRAIN = "woodgrain";
    public final static String ASSETS_MAT_MFC_COLOR = "color";
    public final static String ASSETS_MAT_VEN = "veneer";
    /**
     * The default scale factor is 1. The field is not final, so other code may overwrite it before
     * it is read.
     */
    public static float density = 1;

    public static int NUM_COLUMNS_GRID_TABLET = 3;
    public static int NUM_COLUMNS_GRID_PHONE = 2;
    public static int categoryGridColumns = 2;
    public static int CATEGORY_PADDING = 6;

    public static int CATEGORY_ITEM_WIDTH_DEFAULT = 600;
    public static int CATEGORY_ITEM_HEIGHT_DEFAULT = 360;
    /**
     * This matches the default item size: 600 / 360 ≈ 1.667, truncated here to 1.66.
     */
    public static double RATIO_WH_CATEGORY_ITEM = 1.66;
    /**
     * Both start at 0 and are not final, so reading them before any assignment gives 0.
     */
    public static int categoryItemWidth = 0;
    public static int categoryItemHeight = 0;
    public static String EXTRA_POSITION = "position";
    public static String EXTRA_TYPE = "type";
    public static String EXTRA_TYPE_DETAIL = "typedetail";
    public static String KITCHEN = "kitchen";

    public static String MASK = "mask.png";
    public static String MASK2 = "mask2.png";
    public static String MASK3 = "mask3.png";
    public static String MASK4 = "mask4.png";
    public static String MASK5= "mask5.png";
    public static String MASK6 = "mask6.png";
    public static String MODEL = "-model";
    /**
     * The mask size is fixed at 900 by 600, a 3:2 width to height ratio.
     */
    public final static  int MASK_HEIGHT = 600;
    public final static int MASK_WIDTH = 900;
    public static String FLOOR_SERVER = "floor";
    /**
     * This array runs parallel to TYPEROOM, so the same index names the same room in lower-case
     * key form and in display form. Each array has five entries.
     */
    public static String[] TYPEROOM_DETAIL = {"kitchen","bedroom", "living", "office", "other"};
    public static String[] TYPEROOM = {"Kitchen","BedRoom", "LivingRoom", "Office", "Other"};
    public static String URL_ACRYLIC = "http://catalogue.example/online-catalogue/Catalogue-Acrylic.pdf";
    public static String URL_FORMICA = "http://catalogue.example/download.html";
    public static String URL_KINGDOM = "http://catalogue.example/online-catalogue/lk-catalogue.pdf";
    public static String URL_MFC = "http://catalogue.example/online-catalogue/MFC-catalogue.pdf";
    public static String URL_VENEER = "http://catalogue.example/online-catalogue/veneer-catalogue.pdf";
    
}
