/*
 * Keeps the payment methods fetched through OrderingHelper in one shared instance and answers
 * lookups over them. fetchPayMethods starts the request with this object as listener, and
 * onSuccessFetchPaymethod swaps in the returned list. Until that callback runs, every query sees
 * an empty list.
 */
package com.velromex.wowrewards.manager;

import com.velromex.wowrewards.helper.OrderingHelper;
import com.velromex.wowrewards.models.PayMethod;

import java.util.ArrayList;
import java.util.List;

public class PayMethodManager implements OrderingHelper.PaymentListListener {
    private static PayMethodManager instance;

    private List<PayMethod> m_payMethodList= new ArrayList<>();
    private List<PayMethod> m_enableMethods = new ArrayList<>();


    public static PayMethodManager getInstance() {
        if(instance == null)
        {
            instance = new PayMethodManager();
        }
        return instance;
    }

    /**
     * Clears and refills the same backing list on each call, so a list returned earlier changes
     * when this runs again.
     */
    public List<PayMethod> enableMethods(){
        m_enableMethods.clear();
        for (int i = 0; i < m_payMethodList.size(); i++) {
            PayMethod payMethod = m_payMethodList.get(i);
            if (payMethod.isEnable())
                m_enableMethods.add(payMethod);
        }
        return m_enableMethods;
    }

    public List<PayMethod> payMethodList() {
        return m_payMethodList;
    }

    /**
     * Linear scan by id that returns the first match, or null when there is none.
     */
    public PayMethod payMethod(int id) {
        PayMethod payMethod;
        for (int i=0;i<m_payMethodList.size();i++)
        {
            payMethod = m_payMethodList.get(i);
            if (payMethod.getId()==id)
                return payMethod;
        }
        return null;
    }

    public void fetchPayMethods(){
        OrderingHelper.getInstance().fetchPayments(this);
    }

    @Override
    public void onSuccessFetchPaymethod(List<PayMethod> payMethods) {
        this.m_payMethodList=payMethods;
    }

    @Override
    public void onFailedFetchPaymethod(int statusCode, String mensaje) {

    }

}
