/*
 * Reads a brand's color theme from JSON and turns "rgb(r, g, b[, fraction])" strings into Android
 * color ints. The primary and secondary colors are built from r, g and b alone. The two
 * primary_color_deg values may be lightened toward white by an optional fourth component. A
 * missing color key yields black.
 */
package com.velromex.wowrewards.models;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import org.json.JSONException;

public class ColorManagerConfig extends BaseModel {
    public ColorManagerConfig(){
        super();
    }
    public ColorManagerConfig(String json) throws JSONException {
        super(json);
    }

    public int brandId(){
        // -1 marks a missing or non-integer "brand_id".
        int brandId = -1;
        try {
            brandId = getInt("brand_id");
        } catch (JSONException e) { }

        return brandId;
    }
    public boolean enable(){
        boolean enable = false;
        try {
            enable = getBoolean("enable");
        } catch (JSONException e) { }

        return enable;
    }
    public int primaryColor(){
        int primaryColor;
        String primaryColorValue = null;
        try {
            primaryColorValue = getString("primary_color");
        } catch (JSONException e) { }

        // Passing false means any fourth component is ignored, so the base colors are always fully
        // opaque and never blended.
        primaryColor = rgbToInIntColor(primaryColorValue, false);

        return primaryColor;
    }
    public int primaryColorDeg1(){
        int primaryColorDeg1;
        String primaryColorDeg1Value = null;
        try {
            primaryColorDeg1Value = getString("primary_color_deg1");
        } catch (JSONException e) { }

        // Passing true lets a fourth component lighten this shade toward white.
        primaryColorDeg1 = rgbToInIntColor(primaryColorDeg1Value, true);

        return primaryColorDeg1;
    }
    public int primaryColorDeg2(){
        int primaryColorDeg2;
        String primaryColorDeg2Value = null;
        try {
            primaryColorDeg2Value = getString("primary_color_deg2");
        } catch (JSONException e) { }

        primaryColorDeg2 = rgbToInIntColor(primaryColorDeg2Value, true);

        return primaryColorDeg2;
    }
    public int secondaryColor(){
        int secondaryColor;
        String secondaryColorValue = null;
        try {
            secondaryColorValue = getString("secondary_color");
        } catch (JSONException e) { }

        secondaryColor = rgbToInIntColor(secondaryColorValue, false);

        return secondaryColor;
    }

    /**
     * Strips "rgb(" and ")", then splits on commas. The value must have at least three integer
     * components, since indexes 0 to 2 are parsed without a check. A null value, which is what a
     * missing key leaves, returns Color.BLACK.
     */
    private int rgbToInIntColor(String value, boolean degradado){
        if(value == null)
            return Color.BLACK;

        String rgb = value.replace("rgb(", "").replace(")", "");
        String[] rgbArray = rgb.split(",");

        int r = Integer.parseInt(rgbArray[0].trim());
        int g = Integer.parseInt(rgbArray[1].trim());
        int b = Integer.parseInt(rgbArray[2].trim());

        int color = Color.rgb(r,g,b);
        // The blend runs only when there are exactly four parts and the caller asked for it. For
        // example, "rgb(255, 0, 0, 0.5)" mixes white and red half and half: red stays 255 and
        // green and blue become (int)(255*0.5) = 127. A fraction of 0 gives white and 1 gives the
        // plain color.
        if(rgbArray.length == 4 && degradado){
            float fraction = Float.parseFloat(rgbArray[3].trim());
            color = ColorUtils.blendARGB(Color.WHITE, color, fraction);
        }

        return color;
    }
}
