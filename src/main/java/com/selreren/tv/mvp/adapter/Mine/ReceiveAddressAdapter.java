/*
 * Binds receive-address beans into recycler rows, each showing a name, a phone, a joined full
 * address and a default-address check image. The adapter holds two optional callbacks, one for
 * delete and one for edit, which the host registers through the setters. Each row's buttons pass
 * the clicked view and the bound bean to those callbacks. The holder is an inner class so its
 * click handlers can reach the adapter's current listeners.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.ReceiveAddressBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class ReceiveAddressAdapter extends RecyclerArrayAdapter<ReceiveAddressBean> {

    /**
     * Null until setdeleteClickListener is called; while it is null, delete clicks do nothing.
     */
    private deleteClickListener deleteClickListener;
    private editorClickListener editorClickListener;

    public ReceiveAddressAdapter(Context context, List<ReceiveAddressBean> listBeanList) {
        super(context,listBeanList);
    }

    public void setdeleteClickListener(deleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void seteditorClickListener(editorClickListener editorClickListener) {
        this.editorClickListener = editorClickListener;
    }

    /**
     * The EasyRecyclerView base adapter calls this for each new row; every row uses the same
     * holder and layout whatever the view type.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<ReceiveAddressBean> {

        /**
         * Field initializers run after the super constructor has inflated item_receive_address, so
         * these $ lookups find views inside that row.
         */
        private TextView name = $(R.id.name);
        private TextView phone = $(R.id.phone);
        private TextView address = $(R.id.address);
        private TextView delete = $(R.id.delete);
        private TextView editor = $(R.id.editor);
        private LinearLayout ll_default_address = $(R.id.ll_default_address);
        private ImageView check_img = $(R.id.check_img);

        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_receive_address);
        }

        @Override
        public void setData(final ReceiveAddressBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
                name.setText(person.getName());
                phone.setText(person.getPhone());
                // The four parts are joined with no separator, so province "A", city "B", area "C"
                // and address "D" give "ABCD".
                address.setText(person.getProvince()+person.getCity()+person.getArea()+person.getAddress());


                // Only the string "2" selects gwch_yxz3x and every other value selects gwch_wxz3x.
                // Both branches set an image, so a recycled row never keeps the previous bean's
                // icon.
                if (person.getIs_default().equals("2"))
                {
                    check_img.setImageResource(R.drawable.gwch_yxz3x);
                }else{
                    check_img.setImageResource(R.drawable.gwch_wxz3x);
                }

                // Listeners are reset on each bind so the captured person matches the row's
                // current bean after recycling. The adapter field is read at click time, so a
                // listener set after binding still takes effect.
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ReceiveAddressAdapter.this.deleteClickListener != null){
                            ReceiveAddressAdapter.this.deleteClickListener.OndeleteClickListener(v, person);
                        }
                    }
                });
            editor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ReceiveAddressAdapter.this.editorClickListener != null){
                        ReceiveAddressAdapter.this.editorClickListener.OneditorClickListener(v, person);
                    }
                }
            });
        }
    }
    /**
     * 条目点击监听接口
     */
    public interface deleteClickListener{
        void OndeleteClickListener(View view, ReceiveAddressBean item);
    }
    /**
     * 条目点击监听接口
     */
    public interface editorClickListener{
        void OneditorClickListener(View view, ReceiveAddressBean item);
    }
}
