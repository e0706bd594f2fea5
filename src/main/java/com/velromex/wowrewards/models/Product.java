/*
 * Wraps one product's JSON record and gives typed getters and setters that read or write its keys
 * in place. Each one swallows JSONException and falls back to a default (0, -1, "", false, WHOLE,
 * 1, an empty list or null) when a key is missing or has the wrong shape. The customization tree
 * lives under "extras": each extra holds an "options" array, and each option holds a "suboptions"
 * array. Most mutators walk that tree by position, while setOptionById walks it by id. Selection
 * state is kept on the suboption objects as "isChecked", "quantity" and "position", so getVariant
 * and the readers see whatever the mutators last wrote, while rankOptions returns a reordered copy
 * and leaves this instance alone.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Product extends BaseModel{


    public Product(){}

    public Product(String json) throws JSONException {
        super(json);
    }


    /**
     * Falls back to the "product_id" key when the base id is 0. For example, an id of 0 with
     * "product_id": 42 yields 42, and if both are absent the result is 0.
     */
    public int findId() {
        int id = getId();
        return id != 0 ? id : productId();
    }
    public int productId() {
        int id = 0;
        try {
            id = getInt("product_id");
        } catch (JSONException e) {
        }
        return id;
    }
    /**
     * String.replace removes every "_r" occurrence, not just a trailing one, so "12_r" becomes
     * "12". id() below returns the same key without that change.
     */
    public String getIntegrationId() {
        String integrationId = "";
        try {
            integrationId = getString("integration_id");
        } catch (JSONException e) {
        }
        return integrationId.replace("_r","");
    }
    public String id() {
        String integrationId = "";
        try {
            integrationId = getString("integration_id");
        } catch (JSONException e) {
        }
        return integrationId;
    }
    public void setDescription(String val) {
        try {
            put("description", val);
        } catch (JSONException e) {
        }
    }
    /**
     * A missing key yields an empty string; otherwise the raw value passes through
     * Utils.checkNullString before it is returned.
     */
    public String description() {
        String description = "";
        try {
             description = Utils.checkNullString(getString("description"));
        } catch (JSONException e) {
        }
        return description;
    }
    /**
     * The logo is stored under the "images" key, which is the key logo() reads back.
     */
    public void setLogo(String logo) {
        try {
            put("images", logo);
        } catch (JSONException e) {
        }
    }
    public String logo() {
        String logo = "";
        try {
            logo = Utils.checkNullString(getString("images"));
        } catch (JSONException e) {
        }
        return logo;
    }
    /**
     * A missing "ribbon" key makes getString throw, so the freshly built empty RibbonDataModel is
     * returned. Unlike most getters here, this one prints the stack trace.
     */
    public RibbonDataModel ribbonData() {
        RibbonDataModel ribbonData = new RibbonDataModel();
        try {
            getString("ribbon");
            ribbonData = RibbonDataModel.Companion.fromJson(getString("ribbon") );

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ribbonData;
    }

    public double price() {
        double price = 0;
        try {
            price = getDouble("price");
        } catch (JSONException e) {
        }
        return price;
    }
    public void setBusinessId(int id) {
        try {
            put("business_id", id);
        } catch (JSONException e) {
        }
    }
    /**
     * Reads the top-level "business_id" first and, when that is missing or not positive, reads
     * "category"."business_id". For example, {"business_id":0,"category":{"business_id":7}} gives
     * 7, and the result is 0 when neither key is present.
     */
    public int businessId() {
        int id = 0;
        try {
            id = getInt("business_id");
        } catch (JSONException e) {
        }
        if (id <= 0) {
            try {
                id = getJSONObject("category").getInt("business_id");
            } catch (JSONException e) {
            }
        }
        return id;
    }
    /**
     * Defaults to -1 rather than 0, so a missing category can be told apart from a category id of
     * 0.
     */
    public int categoryId() {
        int id = -1;
        try {
            id = getInt("category_id");
        } catch (JSONException e) {
        }
        return id;
    }
    /**
     * True only when "extras" is an array with at least one element; an absent or non-array
     * "extras" gives false.
     */
    public boolean isExtras() {
        try {
            if (getJSONArray("extras").length() > 0) {
                return true;
            }
        } catch (JSONException e) {
        }
        return false;
    }
    /**
     * Marks every ingredient as checked. A failure partway, such as a non-object element, stops
     * the loop and leaves the earlier ingredients already changed.
     */
    public void updateIngredients() {
        try {
            JSONArray ingredients = getJSONArray("ingredients");
            for (int i = 0; i < ingredients.length(); i++) {
                JSONObject ingredient = ingredients.getJSONObject(i);
                ingredient.put("isChecked", true);
            }
        } catch (JSONException e) {
        }
    }
    /**
     * Sets every ingredient whose integer "id" equals id, not just the first match. An element
     * with no id throws and ends the scan there.
     */
    public void setIngredientById(int id, boolean checked) {
        try {
            JSONArray ingredients = getJSONArray("ingredients");
            for (int i = 0; i < ingredients.length(); i++) {
                JSONObject ingredient = ingredients.getJSONObject(i);
                if (ingredient.getInt("id") == id) {
                    ingredient.put("isChecked", checked);
                }
            }
        } catch (JSONException e) {
        }
    }
    /**
     * Despite the index-style parameter names, matching is by the "id" fields. Every suboption
     * with id indexSubOption, under every option with id indexOption, across all extras, gets
     * isChecked, quantity and the position string. A null positionEnum raises
     * NullPointerException, which the JSONException handler does not catch.
     */
    public void setOptionById(int indexOption, int indexSubOption,
                              boolean isChecked, int quantity, PositionEnum positionEnum) {
        try {
            JSONArray extras = getJSONArray("extras");
            for (int i = 0; i < extras.length(); i++) {
                JSONArray options = extras.getJSONObject(i).getJSONArray("options");
                for (int j = 0; j < options.length(); j++) {
                    JSONObject options2 = options.getJSONObject(j);
                    if (indexOption == options2.getInt("id")) {
                        JSONArray suboptions = options2.getJSONArray("suboptions");
                        for (int k = 0; k < suboptions.length(); k++) {
                            JSONObject suboptions2 = suboptions.getJSONObject(k);
                            if (indexSubOption == suboptions2.getInt("id")) {
                                suboptions2.put("isChecked", isChecked);
                                suboptions2.put("quantity", quantity);
                                suboptions2.put("position", positionEnum.get());
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
    }
    /**
     * Clears isChecked on all suboptions of the extra at position index. Unlike
     * checkSubOptions(..., false), it leaves their quantity and position as they were.
     */
    public void updateFalse(int index) {
        try {
            JSONObject extra = getJSONArray("extras").getJSONObject(index);
            JSONArray options = extra.getJSONArray("options");
            for (int j = 0; j < options.length(); j++) {
                JSONObject options2 = options.getJSONObject(j);
                JSONArray suboptions = options2.getJSONArray("suboptions");
                for (int k = 0; k < suboptions.length(); k++) {
                    suboptions.getJSONObject(k).put("isChecked", false);
                }
            }
        } catch (JSONException e) {
        }
    }
    /**
     * Returns 0 when "extras" is missing or not an array.
     */
    public int extraCount() {
        int count = 0;
        try {
            count = getJSONArray("extras").length();
        } catch (JSONException e) {
        }
        return count;
    }
    /**
     * Builds each Extra from the serialized text of its element. A malformed element ends the
     * loop, and the extras gathered so far are returned.
     */
    public List<Extra> extras() {
        List<Extra> extras = new ArrayList<>();
        try {
            JSONArray extrasArray = getJSONArray("extras");
            for (int i = 0; i < extrasArray.length(); i++) {
                JSONObject extraAux = extrasArray.getJSONObject(i);
                Extra extra = new Extra(extraAux.toString());
                extras.add(extra);
            }
        } catch (JSONException e) {
        }
        return extras;
    }
    /**
     * Lists the options of one extra by position; an out-of-range extraIndex yields an empty list.
     */
    public List<Option> options(int extraIndex) {
        List<Option> options = new ArrayList<>();
        try {
            JSONObject extra = getJSONArray("extras").getJSONObject(extraIndex);
            JSONArray optionsArray = extra.getJSONArray("options");
            for (int i = 0; i < optionsArray.length(); i++) {
                JSONObject optionsAux = optionsArray.getJSONObject(i);
                Option option = new Option(optionsAux.toString());
                options.add(option);
            }
        } catch (JSONException e) {
        }
        return options;
    }
    /**
     * Returns null rather than an empty Option when either index is out of range or a level is
     * missing, so callers must check the result.
     */
    public Option option(int extraIndex, int optionIndex) {
        Option option = null;
        try {
            JSONObject extra = getJSONArray("extras").getJSONObject(extraIndex);
            JSONArray options = extra.getJSONArray("options");
            JSONObject optionJson = options.getJSONObject(optionIndex);
            option = new Option(optionJson.toString());
        } catch (JSONException e) {
        }
        return option;
    }
    /**
     * Builds each SubOption from suboptions.get(i).toString(), so the element is turned to text
     * whatever value it holds.
     */
    public List<SubOption> subOptions(int extraIndex, int optionIndex) {
        List<SubOption> subOptions = new ArrayList<>();
        try {
            JSONObject extra = getJSONArray("extras").getJSONObject(extraIndex);
            JSONArray options = extra.getJSONArray("options");
            JSONArray suboptions = options.getJSONObject(optionIndex).getJSONArray("suboptions");
            for (int i = 0; i < suboptions.length(); i++) {
                SubOption subOption = new SubOption(suboptions.get(i).toString());
                subOptions.add(subOption);
            }
        } catch (JSONException e) {
        }
        return subOptions;
    }


    /**
     * Like option(), yields null when any of the three positions does not resolve.
     */
    public SubOption subOption(int indexExtras, int indexOption, int indexSubOption) {
        SubOption subOption = null;
        try {
            JSONObject extra = getJSONArray("extras").getJSONObject(indexExtras);
            JSONArray options = extra.getJSONArray("options");
            JSONArray suboptions = options.getJSONObject(indexOption).getJSONArray("suboptions");
            JSONObject suboptions2 = suboptions.getJSONObject(indexSubOption);
            subOption = new SubOption(suboptions2.toString());
        } catch (JSONException e) {
        }
        return subOption;
    }

    /**
     * Scans all options of the given extra and returns the "isChecked" flag of the first suboption
     * whose "id" equals subOptionId as a string. No match, a missing flag or a bad index yields
     * false.
     */
    public boolean isCheckedSubOption(int extraIndex, String subOptionId) {
        try {
            JSONObject extra = getJSONArray("extras").getJSONObject(extraIndex);
            JSONArray options = extra.getJSONArray("options");
            for (int i = 0; i < options.length(); i++) {
                JSONObject optionObject = options.getJSONObject(i);
                JSONArray suboptions = optionObject.getJSONArray("suboptions");
                for (int j = 0; j < suboptions.length(); j++) {
                    JSONObject suboptionObject = suboptions.getJSONObject(j);
                    if (subOptionId.equals(suboptionObject.getString("id"))) {
                        return suboptionObject.getBoolean("isChecked");
                    }
                }
            }
        } catch (JSONException e) {
        }
        return false;
    }

    /**
     * Sets "with_joined_condition" to true on every option of the extra that contains a suboption
     * with the given id. The value returned is false on every path.
     */
    public boolean markJoinedCondition(int extraIndex, String subOptionId) {
        try {
            JSONObject extra = getJSONArray("extras").getJSONObject(extraIndex);
            JSONArray options = extra.getJSONArray("options");
            for (int i = 0; i < options.length(); i++) {
                JSONObject optionObject = options.getJSONObject(i);
                JSONArray suboptions = optionObject.getJSONArray("suboptions");
                for (int j = 0; j < suboptions.length(); j++) {
                    JSONObject suboptionObject = suboptions.getJSONObject(j);
                    if (subOptionId.equals(suboptionObject.getString("id"))) {
                        optionObject.put("with_joined_condition", true);

                    }
                }
            }
        } catch (JSONException e) {
        }
        return false;
    }

    /**
     * Parses the stored "position" string through PositionEnum.fromString; a missing entry or a
     * bad index leaves WHOLE.
     */
    public PositionEnum getHalfSubOptions(int indexExtra,int indexOptions,int indexSubOptions){
        PositionEnum position = PositionEnum.WHOLE;
        try {
            JSONObject extra = getJSONArray("extras").getJSONObject(indexExtra);
            JSONArray extraaux = extra.getJSONArray("options");
            JSONObject option = extraaux.getJSONObject(indexOptions);
            JSONArray suboption = option.getJSONArray("suboptions");
            JSONObject subOption = suboption.getJSONObject(indexSubOptions);
            position = PositionEnum.fromString(subOption.getString("position"));
        } catch (JSONException e) {
        }
        return position;
    }
    /**
     * Writes position.get(), the same string form that getHalfSubOptions parses.
     */
    public void changeHalfSubOptions(int indexExtra,int indexOptions,int indexSubOptions,PositionEnum position){
        try {
            JSONObject extra = getJSONArray("extras").getJSONObject(indexExtra);
            JSONArray extraaux = extra.getJSONArray("options");
            JSONObject option = extraaux.getJSONObject(indexOptions);
            JSONArray suboption = option.getJSONArray("suboptions");
            JSONObject subOption = suboption.getJSONObject(indexSubOptions);
            subOption.put("position", position.get());
        } catch (JSONException e) {
        }
    }

    /**
     * Defaults to 1, not 0, so an unset quantity reads as a single unit. The int is boxed to
     * Integer on return.
     */
    public Integer getQuantitySubOptions(int indexExtra,int indexOptions,int indexSubOptions){
        int quantity = 1;
        try {
            JSONObject extra = getJSONArray("extras").getJSONObject(indexExtra);
            JSONArray extraaux = extra.getJSONArray("options");
            JSONObject option = extraaux.getJSONObject(indexOptions);
            JSONArray suboption = option.getJSONArray("suboptions");
            JSONObject subOption = suboption.getJSONObject(indexSubOptions);
            quantity = subOption.getInt("quantity");
        } catch (JSONException e) {
        }
        return quantity;
    }


    /**
     * Stores the quantity as given, with no bounds check, so zero or negative values are kept.
     */
    public void changeQuantitySubOptions(int indexExtra,int indexOptions,int indexSubOptions,int quantity){
        try {
            JSONObject extra = getJSONArray("extras").getJSONObject(indexExtra);
            JSONArray extraaux = extra.getJSONArray("options");
            JSONObject option = extraaux.getJSONObject(indexOptions);
            JSONArray suboption = option.getJSONArray("suboptions");
            JSONObject subOption = suboption.getJSONObject(indexSubOptions);
            subOption.put("quantity", quantity);
        } catch (JSONException e) {
        }
    }

    /**
     * Applies isChecked to every suboption of one option. Unchecking also resets quantity to 1 and
     * position to WHOLE, the same defaults that getQuantitySubOptions and getHalfSubOptions
     * return, so a later re-check starts from them.
     */
    public void checkSubOptions(int indexExtra, int indexOption, boolean isChecked) {
        try {
            JSONObject option = getJSONArray("extras")
                    .getJSONObject(indexExtra);
            JSONArray options = option.getJSONArray("options");
            JSONObject options2 = options.getJSONObject(indexOption);
            JSONArray suboptions = options2.getJSONArray("suboptions");
            for (int k = 0; k < suboptions.length(); k++) {
                JSONObject s = suboptions.getJSONObject(k);
                s.put("isChecked", isChecked);
                if (!isChecked) {
                    s.put("quantity",1);
                    s.put("position",PositionEnum.WHOLE.get());

                }
            }
        } catch (JSONException e) {
        }
    }
    /**
     * Single-suboption form of checkSubOptions, with the same reset when unchecking.
     */
    public void checkSubOption(int indexExtra, int indexOption, int indexSub, boolean isChecked) {
        try {
            JSONObject option = getJSONArray("extras").getJSONObject(indexExtra);
            JSONArray options = option.getJSONArray("options");
            JSONObject options2 = options.getJSONObject(indexOption);
            JSONArray suboptions = options2.getJSONArray("suboptions");
            JSONObject s = suboptions.getJSONObject(indexSub);
            s.put("isChecked", isChecked);
            if (!isChecked) {
                s.put("quantity",1);
                s.put("position",PositionEnum.WHOLE.get());
            }
        } catch (JSONException e) {
        }
    }
    /**
     * When onTouch is true, the stored flag is flipped and isChecked is ignored; if the flag is
     * absent, getBoolean throws and nothing changes. This form never resets quantity or position.
     */
    public void checkSubOption(int indexExtra, int indexOption, int indexSub, boolean isChecked, boolean onTouch) {
        try {
            JSONObject option = getJSONArray("extras").getJSONObject(indexExtra);
            JSONArray options = option.getJSONArray("options");
            JSONObject options2 = options.getJSONObject(indexOption);
            JSONArray suboptions = options2.getJSONArray("suboptions");
            JSONObject s = suboptions.getJSONObject(indexSub);
            if (onTouch) {
                s.put("isChecked", !s.getBoolean("isChecked"));
            } else {
                s.put("isChecked", isChecked);
            }
        } catch (JSONException e) {
        }
    }
    /**
     * Builds each Ingredient from its element's serialized text; a missing "ingredients" array
     * gives an empty list.
     */
    public List<Ingredient> ingredients() {
        List<Ingredient> ingredients = new ArrayList<>();
        try {
            JSONArray ingredientsArray = getJSONArray("ingredients");
            for (int i = 0; i < ingredientsArray.length(); i++) {
                JSONObject ingredientAux = ingredientsArray.getJSONObject(i);
                Ingredient ingredient = new Ingredient(ingredientAux.toString());
                ingredients.add(ingredient);
            }
        } catch (JSONException e) {
        }
        return ingredients;
    }
    /**
     * Reads "id" first, so an ingredient without an integer id is left untouched. Otherwise
     * "isChecked" is flipped, and a missing flag also leaves the ingredient unchanged.
     */
    public void checkIngredient(int index) {
        try {
            JSONObject ingredient = getJSONArray("ingredients").getJSONObject(index);
            ingredient.getInt("id");
            ingredient.put("isChecked", !ingredient.getBoolean("isChecked"));

        } catch (JSONException e) {
        }
    }
    public void checkIngredient(int index, boolean isChecked) {
        try {
            JSONObject ingredient = getJSONArray("ingredients").getJSONObject(index);
            ingredient.put("isChecked", isChecked);
        } catch (JSONException e) {
        }
    }
    public void setNote(String note) {
        try {
            put("product_note", note);
        } catch (JSONException e) {
        }
    }
    public String note() {
        String note = "";
        try {
            note = Utils.checkNullString(getString("product_note"));
        } catch (JSONException e) {
        }
        return note;
    }
    /**
     * Reads "comment", a separate key from the "product_note" that note() and setNote use.
     */
    public String comment() {
        String note = "";
        try {
            note = Utils.checkNullString(getString("comment"));
        } catch (JSONException e) {
        }
        return note;
    }
    /**
     * Writes the same "quantity" key as setQuantity, and productCount() and quantity() read that
     * key with the same default of 0, so the two always agree.
     */
    public void setProductCount(int count) {
        try {
            put("quantity", count);
        } catch (JSONException e) {
        }
    }
    public int productCount() {
        int count = 0;
        try {
            count = getInt("quantity");
        } catch (JSONException e) {
        }
        return count;
    }
    public void setCode(String code) {
        try {
            put("code", code);
        } catch (JSONException e) {
        }
    }
    public String code() {
        String code = "";
        try {
            code = Utils.checkNullString(getString("code"));
        } catch (JSONException e) {
        }
        return code;
    }
    public int quantity() {
        int quantity = 0;
        try {
            quantity = getInt("quantity");
        } catch (JSONException e) {
        }
        return quantity;
    }
    public void setQuantity(int quantity) {
        try {
            put("quantity", quantity);
        } catch (JSONException e) {
        }
    }
    /**
     * Reads "options" as an array, while optionsCart reads the same key as an object. For any
     * given record, at most one of the two returns entries.
     */
    public List<Option> optionList() {
        List<Option> options = new ArrayList<>();
        try {
            JSONArray optionsArray = getJSONArray("options");
            for (int i = 0; i < optionsArray.length(); i++) {
                JSONObject optionAux = optionsArray.getJSONObject(i);
                Option option = new Option(optionAux.toString());
                options.add(option);
            }
        } catch (JSONException e) {
        }
        return options;
    }
    public boolean isFeatured() {
        boolean featured = false;
        try {
            featured = getBoolean("featured");
        } catch (JSONException e) {
        }
        return featured;
    }
    public boolean inOffer() {
        boolean inOffer = false;
        try {
            inOffer = getBoolean("in_offer");
        } catch (JSONException e) {
        }
        return inOffer;
    }
    public boolean offerIncludeOptions() {
        boolean offerIncludeOptions = false;
        try {
            offerIncludeOptions = getBoolean("offer_include_options");
        } catch (JSONException e) {
        }
        return offerIncludeOptions;
    }
    public double offerRate() {
        double offerRate = 0;
        try {
            offerRate = getDouble("offer_rate");
        } catch (JSONException e) {
        }
        return offerRate;
    }
    /**
     * Read from the "offer_rate_type" key; 0 when absent.
     */
    public int offerType() {
        int offerType = 0;
        try {
            offerType = getInt("offer_rate_type");
        } catch (JSONException e) {
        }
        return offerType;
    }
    public double total() {
        double total = 0;
        try {
            total = getDouble("total");
        } catch (JSONException e) {
        }
        return total;
    }
    public boolean inventoried() {
        try {
            return getBoolean("inventoried");
        } catch (JSONException e) {
        }
        return false;
    }
    public boolean isUpselling() {
        boolean upselling = false;
        try {
            upselling = getBoolean("upselling");
        } catch (JSONException e) {
        }
        return upselling;
    }
    /**
     * Sets only "isChecked" on one suboption, without the quantity and position reset that
     * checkSubOption applies.
     */
    public void checkNewSubOption(int indexExtra, int indexOption, int indexSub, boolean checked) {
        try {
            JSONObject option = getJSONArray("extras").getJSONObject(indexExtra);
            JSONArray options = option.getJSONArray("options");
            JSONObject options2 = options.getJSONObject(indexOption);
            JSONArray suboptions = options2.getJSONArray("suboptions");
            JSONObject s = suboptions.getJSONObject(indexSub);
            s.put("isChecked", checked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets isChecked to false on the suboption at indexSub. Errors are printed rather than
     * silently ignored.
     */
    public void uncheckNewSubOption(int indexExtra, int indexOption, int indexSub) {
        try {
            JSONObject option = getJSONArray("extras").getJSONObject(indexExtra);
            JSONArray options = option.getJSONArray("options");
            JSONObject options2 = options.getJSONObject(indexOption);
            JSONArray suboptions = options2.getJSONArray("suboptions");
            for (int i = 0; i < suboptions.length(); i++) {
                JSONObject s = suboptions.getJSONObject(indexSub);
                s.put("isChecked", false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a new object from this product's id, price, name and categoryId. "inventoried" is
     * fixed to false and "stock" to 0, whatever this product's own values are.
     */
    public JSONObject sendCartProduct() {
        JSONObject newOptions = new JSONObject();
        try {
            newOptions.put("id", getId());
            newOptions.put("price", price());
            newOptions.put("name", getName());
            newOptions.put("categoryId", categoryId());
            newOptions.put("inventoried", false);
            newOptions.put("stock", 0);
            // In org.json, putting a null value removes the key, so the result has no "comment"
            // entry.
            newOptions.put("comment", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newOptions;
    }

    public static int ACTION_ADD = 5001;
    public static int ACTION_EDIT = 5002;

    /**
     * Walks the keys of the "options" object and turns each value into an Option. names() returns
     * null for an empty object, hence the check.
     */
    public List<Option> optionsCart() {
        List<Option> list = new ArrayList<>();
        try {
            JSONObject optionsJson = getJSONObject("options");
            JSONArray names = optionsJson.names();
            if (names != null) {
                for (int i = 0; i < names.length(); i++) {
                    JSONObject optionObject = optionsJson.getJSONObject((String) names.get(i));
                    Option option = new Option(optionObject.toString());
                    list.add(option);
                }
            }
        } catch (JSONException e) {
        }
        return list;
    }
    public String offerImage() {
        String offerImage = "";
        try {
            offerImage = getString("offer_image");
        } catch (JSONException e) {
        }
        return offerImage;
    }
    public String offerTerms() {
        String offerImage = "";
        try {
            offerImage = getString("offer_terms");
        } catch (JSONException e) {
        }
        return offerImage;
    }

    /**
     * Defaults to Integer.MAX_VALUE, so an unranked product sorts after every ranked one in an
     * ascending comparison.
     */
    public int rank() {
        int rank = Integer.MAX_VALUE;
        try {
            rank = getInt("rank");
        } catch (JSONException e) {
        }
        return rank;
    }

    /**
     * Joins suboption names with ", " from three sources in turn: checked suboptions of the
     * extras, selected suboptions of the object-shaped "options", then every suboption of the
     * array-shaped "options". For example, checked extras "Cheese" and "Bacon" with no options
     * give "Cheese, Bacon".
     */
    public String getVariant() {
        String variant = "";

        for(Extra extra : extras()) {
            for( Option option : extra.options()) {
                for (SubOption suboption : option.subOptions()) {
                    // The separator is added only once variant is non-empty, so the result never
                    // starts with a comma.
                    if (suboption.isChecked())
                        variant += (!variant.isEmpty() ? ", " : "") + suboption.getName();
                }
            }
        }

        if(!optionsCart().isEmpty()) {
            for( Option option : optionsCart()) {
                for (SubOption suboption : option.subOptionsCart()) {
                    if (suboption.isSelected())
                        variant += (!variant.isEmpty() ? ", " : "") + suboption.getName();
                }
            }
        }

        // Unlike the two loops above, this loop has no selection test, so every suboption name is
        // appended.
        if(!optionList().isEmpty()) {
            for( Option option : optionList()) {
                for (SubOption suboption : option.subOptions()) {
                    variant += (!variant.isEmpty() ? ", " : "") + suboption.getName();
                }
            }
        }

        return variant;
    }

    public String getCategoryDesc() {
        String variant = "";
        try {
            variant = getString("categoryDesc");
        } catch (JSONException e) {
        }
        return variant;
    }
    public void setCategoryDesc(String value) {
        try {
            put("categoryDesc", value);
        } catch (JSONException e) {
        }
    }

    public String getBrand() {
        String variant = "";
        try {
            variant = getString("brand");
        } catch (JSONException e) {
        }
        return variant;
    }

    public void setBrand(String value) {
        try {
            put("brand", value);
        } catch (JSONException e) {
        }
    }

    /**
     * True only when "badges" reads as the string "1", compared ignoring case; any other value or
     * a missing key gives false.
     */
    public boolean badges() {
        try {
            if(getString("badges").equalsIgnoreCase("1")) {
                return true;
            }
        } catch (JSONException e) {
        }
        return false;
    }

    /**
     * Works on a copy parsed from this product's serialized text. It sorts each extra's options by
     * ascending rank(), writes them back and returns the copy; for ranks 3, 1, 2 the order becomes
     * 1, 2, 3. Any JSONException, such as a missing "extras" or "options" array, makes it return
     * null.
     */
    public Product rankOptions() {
        try {
            Product newProduct = new Product(this.toString());
            JSONArray extraJson = newProduct.getJSONArray("extras");
            JSONArray arrayNew = new JSONArray();
            for (int i = 0; i < extraJson.length(); i++) {
                JSONObject extraobj = extraJson.getJSONObject(i);
                JSONArray optionsJson = extraobj.getJSONArray("options");

                List<Option> arrayAux = new ArrayList<>();
                for (int j = 0; j < optionsJson.length(); j++) {
                    JSONObject option = optionsJson.getJSONObject(j);
                    arrayAux.add(new Option(option.toString()));
                }
                // Integer.compare avoids the overflow that subtracting ranks could cause near
                // Integer.MAX_VALUE. Collections.sort is stable, so options with equal rank keep
                // their original order.
                Collections.sort(arrayAux, (o1, o2) -> Integer.compare(o1.rank(), o2.rank()));
                JSONArray arrayNew2 = new JSONArray();
                for (Option option : arrayAux) {
                    arrayNew2.put(option);
                }
                // Replaces the extra's "options" in the copy only; this product's own tree is not
                // touched.
                extraobj.put("options", arrayNew2);
                arrayNew.put(extraobj);
            }
            newProduct.put("extras",arrayNew);
            return newProduct;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
