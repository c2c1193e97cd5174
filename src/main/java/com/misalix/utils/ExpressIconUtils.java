package com.misalix.utils;

import com.misalix.R;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Logo of a courier company, for the logistics screens.
 */
public class ExpressIconUtils {

    /**
     * Shipper codes of the courier companies that have a logo.
     */
    private static final Map<String, Integer> CODE_ICONS = new LinkedHashMap<>();
    /**
     * The same companies by (part of) their Chinese name.
     */
    private static final Map<String, Integer> NAME_ICONS = new LinkedHashMap<>();

    static {
        CODE_ICONS.put("DBL", R.mipmap.express_dbl);
        CODE_ICONS.put("HTKY", R.mipmap.express_htky);
        CODE_ICONS.put("SF", R.mipmap.express_sf);
        CODE_ICONS.put("STO", R.mipmap.express_sto);
        CODE_ICONS.put("YD", R.mipmap.express_yd);
        CODE_ICONS.put("YTO", R.mipmap.express_yto);
        CODE_ICONS.put("ZTO", R.mipmap.express_zto);

        NAME_ICONS.put("德邦", R.mipmap.express_dbl);
        NAME_ICONS.put("百世", R.mipmap.express_htky);
        NAME_ICONS.put("顺丰", R.mipmap.express_sf);
        NAME_ICONS.put("申通", R.mipmap.express_sto);
        NAME_ICONS.put("韵达", R.mipmap.express_yd);
        NAME_ICONS.put("圆通", R.mipmap.express_yto);
        NAME_ICONS.put("中通", R.mipmap.express_zto);
    }

    /**
     * @param expressIcon the courier's shipper code (e.g. "SF") or name (e.g. "顺丰速运")
     * @return the logo's drawable id; the default courier logo for an unknown or empty value
     */
    public static int expressMap(String expressIcon) {
        if (!StringUtils.isBlank(expressIcon)) {
            Integer icon = CODE_ICONS.get(expressIcon.trim().toUpperCase(Locale.ROOT));
            if (icon != null) {
                return icon;
            }
            for (Map.Entry<String, Integer> entry : NAME_ICONS.entrySet()) {
                if (expressIcon.contains(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        return R.mipmap.express_default;
    }
}
