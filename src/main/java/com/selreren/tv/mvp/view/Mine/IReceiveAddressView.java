/*
 * View contract extending BaseView that receives a list of ReceiveAddressBean objects and, through
 * two other methods, string messages.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.ReceiveAddressBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IReceiveAddressView extends BaseView {
    void onGetReceiveAddressView(List<ReceiveAddressBean> list);
    void onDelAddress(String msg);
    void onsetDefaultAddress(String msg);
}
