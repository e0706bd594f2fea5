/*
 * Static helpers that test user text, switch date strings between layouts, and flatten HTTP
 * request parameters into a JSON-like string. The text checks treat three inputs as empty: null,
 * whitespace only, or the word "null" in any letter case.
 */
package com.velromex.wowrewards.utils;

import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class StringUtils {

    public static boolean isBlank(String text) {
        // Trims before both tests, so "  NULL " counts as blank just like "" or "   ".
        return (text == null || text.trim().isEmpty() || text.trim().equalsIgnoreCase("null"));
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /**
     * Reads a dd-MM-yyyy string and writes it as yyyy/MM/dd, so slashes replace dashes and the
     * year moves to the front; text that does not parse gives null after the stack trace is
     * printed.
     */
    public static String formatStringDateToSend(String strDateSend) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy/MM/dd");
        String date;
        try {
            date = newFormat.format(sdf.parse(strDateSend));
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Reads a yyyy-MM-dd string and writes it as dd-MM-yyyy, the layout that
     * formatStringDateToSend reads back; text that does not parse gives null.
     */
    public static String formatStringDateToShow(String strDateShow) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy");
        String date;
        try {
            date = newFormat.format(sdf.parse(strDateShow));
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;

    }


    public static boolean atLeast3Charts (String text){
        boolean isValid = text != null
                && !text.trim().equalsIgnoreCase("null")
                && !text.trim().isEmpty()
                && text.trim().length() > 2;

        return isValid;
    }

    public static boolean atLeast2Words (String text){

        boolean isValid = text != null
                && !text.trim().equalsIgnoreCase("null")
                && !text.trim().isEmpty()
                && text.trim().split(" ").length > 1;

        return isValid;
    }

    // Turns the "key=value&key=value" form of the params into a flat JSON object string
    public static String convertParamsToJson(RequestParams params){

        String result = "";
        StringBuilder myResult = new StringBuilder("{\"");
        String stringParams = params.toString();

        // Empty parameters give an empty string, not "{}".
        if(isBlank(stringParams)){
            return result;
        }
        else{
            // Copies each character, turning each '=' into a quote-colon-quote and each '&' into a
            // quote-comma-quote, so "a=1&b=2" becomes {"a":"1","b":"2"}.
            for(int i = 0; i < stringParams.length(); i++){
                if(stringParams.charAt(i)=='='){
                    myResult.append("\":\"");
                }
                else if(stringParams.charAt(i) == '&'){
                    myResult.append("\",\"");
                }
                else{
                    myResult.append(stringParams.charAt(i));
                }
            }
            myResult.append("\"}");
            result = myResult.toString();
        }

        return result;
    }

}
