/*
 * Wraps a menu category's JSON: its image, rank, business id and a "products" array that is parsed
 * into Product objects on every read. productList, productListRanked, searchProduct and
 * promotionList each build a new list from that array, differing only in order or filter.
 * addProduct appends to the same array. categoryList is a static helper that builds three fixed
 * categories from inline JSON.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category extends BaseModel {

    public Category(String json) throws JSONException {
        super(json);
    }

    public String logo() {
        String logo = "";

        try {
            logo = getString("image");
            logo = Utils.checkNullString(logo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return logo;
    }

    public int rank() {
        int rank = 0;

        try {
            rank = getInt("rank");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rank;
    }

    /**
     * Appends the Product object itself to the array. If "products" is missing, the exception is
     * printed and nothing is added.
     */
    public void addProduct(Product product) {
        try {
            getJSONArray("products").put(product);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<Product> productList() {
        List<Product> productList = new ArrayList<>();

        // The has check keeps an absent array from printing a stack trace. An entry that fails to
        // parse stops the loop, keeping the products already added.
        if (has("products")) {
            try {
                JSONArray productArray = getJSONArray("products");
                for (int i = 0; i < productArray.length(); i++) {
                    JSONObject object = productArray.getJSONObject(i);
                    Product product = new Product(object.toString());
                    productList.add(product);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return productList;
    }

    public List<Product> productListRanked() {
        List<Product> productList = new ArrayList<>();

        if (has("products")) {
            try {
                List<Product> rankedProductList = new ArrayList<>();
                JSONArray productArray = getJSONArray("products");
                for (int i = 0; i < productArray.length(); i++) {
                    JSONObject object = productArray.getJSONObject(i);
                    Product product = new Product(object.toString());
                    rankedProductList.add(product);
                }

                // Orders by rank, ascending. Collections.sort is stable, so products with equal
                // rank keep their array order. A parse failure leaves the result empty, because
                // the ranked list is only copied after sorting.
                Collections.sort(rankedProductList, (p1, p2) -> Integer.compare(p1.rank(), p2.rank()));
                productList.addAll(rankedProductList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return productList;
    }

    /**
     * Only the product name is lowercased; search is matched exactly as passed. An absent array,
     * or an entry without "name", ends the search with a printed stack trace and returns the
     * matches found so far.
     */
    public List<Product> searchProduct(String search) {
        List<Product> productList = new ArrayList<>();

        try {
            JSONArray productArray = getJSONArray("products");
            for (int i = 0; i < productArray.length(); i++) {
                JSONObject object = productArray.getJSONObject(i);
                String name = object.getString("name");
                if (name.toLowerCase().contains(search)) {
                    Product product = new Product(object.toString());
                    productList.add(product);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return productList;
    }

    /**
     * Keeps products whose isFeatured() is true, in array order, using the unsorted productList.
     */
    public List<Product> promotionList() {
        List<Product> productList = new ArrayList<>();

        List<Product> products = this.productList();
        for (Product product : products) {
            if (product.isFeatured()) {
                productList.add(product);
            }
        }

        return productList;
    }

    public int businessId() {
        int businessId = 0;

        try {
            businessId = getInt("business_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return businessId;
    }

    /**
     * Each entry is parsed from a literal JSON string with only name and image keys. For these
     * entries, rank and businessId return 0 after printing a stack trace, and productList is
     * empty.
     */
    public static List<Category> categoryList() {
        List<Category> categoryList = new ArrayList<>();

        try {
            categoryList.add(new Category("{\"name\":\"Japonesa\", \"image\":\"https://res.cloudinary.com/ordering/image/upload/v1490664258/nxqmmdsfxetnutqo3bus.png\"}"));
            categoryList.add(new Category("{\"name\":\"Sushi\", \"image\":\"https://res.cloudinary.com/ordering/image/upload/v1490664258/nxqmmdsfxetnutqo3bus.png\"}"));
            categoryList.add(new Category("{\"name\":\"America\", \"image\":\"https://res.cloudinary.com/ordering/image/upload/v1490664258/nxqmmdsfxetnutqo3bus.png\"}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return categoryList;
    }

}
