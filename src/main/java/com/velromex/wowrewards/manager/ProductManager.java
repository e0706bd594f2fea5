/*
 * Flattens the products of every business loaded in BusinessManager into one list and a featured
 * subset, then answers availability and listing queries over them. initProductList must run after
 * the business list is filled, because the query methods read the lists it builds. favoriteList
 * builds per-business suggestions from past orders in OrderManager. canAddToCart checks stock
 * against the current session cart.
 */
package com.velromex.wowrewards.manager;

import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Category;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.utils.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductManager{
    private static ProductManager instance;

    List<Product> m_productList= new ArrayList<>();
    List<Product> m_promotionList= new ArrayList<>();

    public static ProductManager getInstance() {
        if(instance == null)
            instance = new ProductManager();
        return instance;
    }


    public List<Product> productList() {
        return m_productList;
    }

    /**
     * Keeps the first five entries of the promotion list in their stored order, or fewer if the
     * list is shorter.
     */
    public List<Product> promotionListFive(){
        List<Product> promotions = new ArrayList<>();
        for(Product product : m_promotionList){
            if(promotions.size() < 5){
                promotions.add(product);
            }
        }
        return promotions;
    }

    public List<Product> promotionList() {
        return m_promotionList;
    }

    /**
     * An idBusiness of -1 means no business filter; otherwise each product's business is found
     * through its category. Either way at most five featured products are returned, in list order.
     */
    public List<Product> promotionList(int idBusiness) {
        List<Product> prdList = new ArrayList<>();
        Business business;

        for(Product product : m_promotionList){
            if(idBusiness == -1){
                if(product.isFeatured() && prdList.size() < 5){
                    prdList.add(product);
                }
            }else {
                int categoryId = product.categoryId();
                business = BusinessManager.getInstance().businessByCategoryId(categoryId);
                if(product.isFeatured() && prdList.size() < 5  && business.getId() == idBusiness){
                    prdList.add(product);
                }
            }

        }

        return prdList;
    }


    /**
     * Keeps promotions whose businessId matches the id of any business in the given list; an empty
     * list yields an empty result.
     */
    public List<Product> promotionListByBusinesses(List<Business> listBusiness) {
        List<Product> products = new ArrayList<>();
        for(Product product: m_promotionList){
            boolean validProduct = false;
            for(Business business : listBusiness){
                if(product.businessId() == business.getId()){
                    validProduct = true;
                    break;
                }
            }
            if(validProduct){
                products.add(product);
            }
        }

        return products;
    }

    /**
     * Walks every order placed with this business and turns each ordered product id into the
     * business's current product. A product is kept only if it exists, is enabled, has not been
     * added yet and has badges() false. The result is sorted by rank ascending, e.g. ranks 3, 1, 2
     * come out 1, 2, 3.
     */
    public List<Product> favoriteList(Business business){
        List<Product> products = new ArrayList<>();

        for (Order order : OrderManager.getInstance().orderList()){
            if(order.businessId() == business.getId()) {
                for (Product orderProduct : order.productList()) {
                    boolean add = false;
                    // Skips order lines whose product id was already collected from an earlier
                    // order.
                    for (Product orderProductAlreadyAdded : products) {
                        if(orderProductAlreadyAdded.productId() == orderProduct.productId()) {
                            add = true;
                            break;
                        }
                    }

                    if(!add){
                        Product product = business.productById(orderProduct.productId());
                        if(product != null && product.isEnable()) {
                            boolean tmpPrd = false;
                            for (Product productsVerify : products) {
                                if (product.getId() == productsVerify.getId()) {
                                    tmpPrd = true;
                                    break;
                                }
                            }
                            if (!tmpPrd) {
                                if (!product.badges()) {
                                    products.add(product);
                                }
                            }
                        }
                    }
                }
            }
        }

        if(!products.isEmpty()) {
            Collections.sort(products, (prod1, prod2) -> Integer.compare(prod1.rank(), prod2.rank()));
        }

        return products;
    }

    public Product productById(int idProduct) {
        for (Product product:m_productList){
            if(product.getId()==idProduct)
                return product;
        }
        return null;
    }

    /**
     * Each product is stamped here with its owning business id, which promotionListByBusinesses
     * later matches on. Featured products go into both lists.
     */
    public void initProductList(){
        m_productList.clear();
        m_promotionList.clear();
        for (Business business:BusinessManager.getInstance().businessList()){
            List<Category> categoryList= business.categoryList();
            for (Category category : categoryList) {
                List<Product> productList = category.productList();
                for (Product product : productList) {
                    product.setBusinessId(business.getId());
                    m_productList.add(product);
                    if (product.isFeatured())
                        m_promotionList.add(product);
                }
            }

        }
    }


    public boolean isAvailable(Product product){
       return canAddToCart(product, 1);
    }
    /**
     * Asks whether one more unit than countProducts fits, e.g. 2 already in the cart checks room
     * for 3.
     */
    public boolean canIncrease(Product product, int countProducts, boolean countEdit){
        return canAddToCart(product, countProducts+1, countEdit);
    }
    public boolean canAddToCart(Product product, int countProducts){
        return canAddToCart(product, countProducts, true);
    }
    /**
     * Non-inventoried products are always available, and stock of zero blocks any add. Otherwise
     * the units of this product already in the cart are subtracted from stock and compared to the
     * requested count. Example: quantity 5 with cart lines of 2 and 1 leaves 5 - 3 = 2, so a
     * request of 2 is true and a request of 3 is false. A null or disabled product returns false.
     */
    public boolean canAddToCart(Product product, int countProducts, boolean countEdit){
        if(product != null && product.isEnable()) {
            if (product.inventoried() == false) {
                return true;
            } else if (product.quantity() == 0) {
                return false;
            } else {
                List<Product> productCart = Session.getInstance().cart().productList();
                int count = 0;
                // This is the product's own cart position, found by equals. With countEdit false,
                // cart entries whose first equal position matches it are left out of the count, so
                // the line being edited does not count its own units against stock.
                int index = productCart.indexOf(product);

                for (Product productAux : productCart) {
                    if (product.getId() == productAux.getId()) {
                        // When not counting the edited entry, skip the product's own cart line
                        if (!countEdit && index == productCart.indexOf(productAux)) {
                        } else {
                            count += productAux.productCount();
                        }
                    }
                }
                return product.quantity() - count >= countProducts;
            }
        }else{
            return false;
        }
    }
}
