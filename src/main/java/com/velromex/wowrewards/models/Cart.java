/*
 * Holds the in-memory cart, made of the business being ordered from and the products picked, and
 * totals their prices. The product list is changed in place through the add, update and remove
 * methods, and productList hands out that same list. The validate methods empty both the business
 * and the products when the cart no longer fits. The second one also sends the shared Session back
 * to the home page and flags the business list for reload.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.utils.Session;

import java.util.ArrayList;
import java.util.List;

public class Cart {
    private Business m_business = null;
    private List<Product> m_productList;

    public Cart() {
        m_productList = new ArrayList<>();
    }

    public void remove() {
        m_business = null;
    }

    public void setBusiness(Business business) {
        m_business = business;
    }

    public Business business() {
        return m_business;
    }

    public void removeBusiness() {
        m_business = null;
    }

    public void removeProductList() {
        m_productList.clear();
    }

    public void addProduct(Product product) {
        m_productList.add(product);
    }

    /**
     * position must be inside the list, otherwise ArrayList throws IndexOutOfBoundsException. The
     * same holds for removeProduct.
     */
    public void updateProduct(Product product, int position) {
        m_productList.set(position, product);
    }

    public void removeProduct(int position) {
        m_productList.remove(position);
    }

    /**
     * Returns the internal list, not a copy, so changes made by callers alter the cart.
     */
    public List<Product> productList() {
        return m_productList;
    }

    public int productCount() {
        int productCount = 0;

        for (Product product : m_productList) {
            productCount += product.productCount();
        }

        return productCount;
    }

    public int productCountById(int productId) {
        int productCount = 0;

        for (int i = 0; i < m_productList.size(); i++) {
            Product product = m_productList.get(i);
            if (product.getId() == productId) {
                productCount += product.productCount();
            }
        }

        return productCount;
    }

    /**
     * Sums checked sub option prices for one unit of the product. A WHOLE-position sub option uses
     * price and any other position uses halfPrice, times its quantity. For example, a checked
     * whole sub option at 2.0 with quantity 3 adds 6.0.
     */
    private double getOptionPrice(Product product) {
        double totalPrice = 0;

        int optionGroupCount = product.extraCount();
        for (int i = 0; i < optionGroupCount; i++) {
            List<Option> options = product.options(i);
            for (int j = 0; j < options.size(); j++) {
                Option option = options.get(j);

                // A conditioned option only counts when the sub option it depends on is checked
                if (option.conditioned()) {
                    String respectId = option.respectId();
                    if (respectId == null || respectId.equals("") || respectId.equals("null")
                            || !product.isCheckedSubOption(i, respectId)) {
                        continue;
                    }
                }

                List<SubOption> subOptions = option.subOptions();
                for (int k = 0; k < subOptions.size(); k++) {
                    SubOption subOption = subOptions.get(k);
                    if (subOption.isChecked()) {
                        double price = 0;
                        if (subOption.position() == PositionEnum.WHOLE) {
                            price = subOption.price();
                        } else {
                            price = subOption.halfPrice();
                        }

                        totalPrice += (price * subOption.quantity());
                    }
                }
            }
        }

        return totalPrice;
    }

    /**
     * Each line costs (base price + option price) times its count. For example, price 10, options
     * 6 and count 2 add 32.
     */
    public double totalPrice() {
        double totalPrice = 0;

        for (Product product : m_productList) {
            totalPrice += ((product.price() + this.getOptionPrice(product)) * product.productCount());
        }

        return totalPrice;
    }

    /**
     * True only when there is neither a business nor any product.
     */
    public boolean emptyCart() {
        return m_business == null && m_productList.size() == 0;
    }

    /**
     * A null or empty test-mode id list leaves the cart alone. Otherwise a business outside the
     * list is cleared along with every product.
     */
    public void validateCartBusiness(List<Integer> businessTestModeIds) {
        if (m_business == null) {
            return;
        }

        if (businessTestModeIds == null || businessTestModeIds.size() == 0) {
            return;
        }

        boolean isTestModeBusiness = businessTestModeIds.contains(m_business.getId());
        if (!isTestModeBusiness) {
            remove();
            removeBusiness();
            removeProductList();
        }
    }

    /**
     * Only a closed business with the same id as the cart's business triggers the reset.
     */
    public void validateCartBusinessInfo(Business business) {
        if (m_business == null) {
            return;
        }

        if (!business.isOpen()) {
            if (m_business.getId() == business.getId()) {
                remove();
                removeBusiness();
                removeProductList();
                Session.getInstance().setPage(Consts.Page.HOME);
                Session.getInstance().setIsReloadBusinessList(true);
            }
        }
    }

    /**
     * m_business must be set; with no business this throws NullPointerException, and so does
     * getLONG.
     */
    public double getLAT() {
        return m_business.lat();
    }

    public double getLONG() {
        return m_business.lng();
    }
}
