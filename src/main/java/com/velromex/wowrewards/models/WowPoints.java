/*
 * Wraps a points-balance payload whose puntos and pesos amounts are read as boxed Doubles.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;

public class WowPoints extends BaseModel{

    public WowPoints(){

    }

    public WowPoints(String content) throws JSONException {
        super(content);
    }

    /**
     * Returns null, not 0, when the read fails, so unboxing the result without a null check throws
     * NullPointerException.
     */
    public Double puntos(){
        Double puntos = null;
        try{
            puntos = getDouble("puntos");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return puntos;
    }

    public Double pesos(){
        Double pesos = null;
        try{
            pesos = getDouble("pesos");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return pesos;
    }
}
