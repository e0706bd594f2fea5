/*
 * Holds a brand-level banner record whose only field of its own is brand_id. A static lookup maps
 * a brand id to a fixed logo image URL.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;

public class Banners extends BaseModel{

    public Banners(String str) throws JSONException {
        super(str);
    }

    public Banners() {
    }

    /**
     * A missing or non-integer "brand_id" logs and returns 0, an id the logo lookup maps to "".
     */
    public int brandId(){
        int brandId = 0;
        try {
            brandId = getInt("brand_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return brandId;
    }

    /**
     * Uses a fixed table in which ids 1 to 8 and 13 each return a hard-coded image URL. Every
     * other id, such as 0, 9 or a negative, returns "", so an empty result means no logo is known
     * for that id.
     */
    public static String businessLogoByBrandId(int brand){

        if(brand == 1){//BK
            return "https://d2gjwc6pypyhyf.cloudfront.net/ordering-images/Sucursal-burgerKing_2x-min_rgkwic-min_c6mkve.jpg";
        } else if(brand == 2){//Chilis
            return "https://d2gjwc6pypyhyf.cloudfront.net/ordering-images/Sucursal-chilis_2x-min_qv42n6-min_bp7mdn.jpg";
        } else if(brand == 3){//Porton
            return "https://d2gjwc6pypyhyf.cloudfront.net/ordering-images/Sucursal-porton_2x-min_xsdcao-min_mnfkut.jpg";
        } else if(brand == 4){//Italiannis
            return "https://d2gjwc6pypyhyf.cloudfront.net/ordering-images/Sucursal-italiannis_2x-min_gal5z9-min_afugwg.jpg";
        } else if(brand == 5){//PFChangs
            return "https://d2gjwc6pypyhyf.cloudfront.net/ordering-images/Sucursal-pfchangs_2x-min_bga7k4-min_qnv29v.jpg";
        } else if(brand == 6){//Starbucks
            return "https://d2gjwc6pypyhyf.cloudfront.net/ordering-images/Sucursal-Starbucks_2x-min_eu9ngl-min_z55rci.jpg";
        } else if(brand == 7){//Cheesecake Factory
            return "https://d2gjwc6pypyhyf.cloudfront.net/ordering-images/Sucursal-cheesecake_2x-min_ypompr-min_sk6uah.jpg";
        } else if(brand == 8){
            return "https://res.cloudinary.com/ordering2/image/upload/f_auto,q_auto,h_500,c_limit/v1604631450/zljauktzqmg9lnlcdmxe.png";
        } else if(brand == 13){
            return "https://d2gjwc6pypyhyf.cloudfront.net/ordering-images/gemda0elr9rnjeizxkqe-min.png";
        }

        return "";
    }

}
