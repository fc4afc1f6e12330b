/*
 * Binds a list of MyStoreOrderData records to list rows, choosing one of eight row layouts from
 * each record's state code. getViewType maps the state to a view-type constant, OnCreateViewHolder
 * turns that constant into the matching inner holder, and each holder's setData fills the product,
 * price and recipient views and sets a status label. All holders are non-static inner classes that
 * read the adapter's mContext and its single OnItemBtnClickListener. Clicks on the store name, the
 * product block and any per-state buttons go to that listener with the row's data position. The
 * listener must be supplied through setOnItemBtnClickOrderListener before a row is clicked,
 * because the click handlers call it without a null check.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.information.entity.MyStoreOrderData;

import java.security.InvalidParameterException;

public class MyStoreOrderAdapter extends RecyclerArrayAdapter<MyStoreOrderData> {
    /**
     * Each view-type constant equals the state code it is chosen for (state 0 gives 0, state 8
     * gives 8). No constant has the value 5, so a state of 5 falls through to the closed layout in
     * getViewType.
     */
    public static final int TYPE_ITEM_pay = 0;//将要支付的商品类型
    public static final int TYPE_ITEM_fahuo = 1;//待发货的订单
    public static final int TYPE_ITEM_tuikuang = 2;//待退款的订单
    public static final int TYPE_ITEM_shouhuo = 3;//待收货的订单
    public static final int TYPE_ITEM_COMMENT = 4;//评论的订单
    public static final int TYPE_COMMENT_OVER = 6;//已完成
    public static final int TYPE_COMMENT_CLOSE = 7;//已关闭订单
    public static final int TYPE_COMMENT_complete = 8;//交易成功
    /**
     * Single callback target shared by every row, so implementers tell rows apart only by the int
     * position argument each callback receives.
     */
    private OnItemBtnClickListener mOnItembtnClickListener;
    /**
     * Kept so the inner holders can load strings, colors and images during setData; it is
     * package-private and not final.
     */
    Context mContext;

    public MyStoreOrderAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getViewType(int position) {
        // Maps the record's state code to a view type through a chain of equality tests, reading
        // getState once per test. For example, state 3 fails the 0, 1 and 2 tests and returns
        // TYPE_ITEM_shouhuo, and state 6 returns TYPE_COMMENT_OVER. Any value outside 0–4 and 6–8,
        // such as 5 or -1, reaches the last branch and returns TYPE_COMMENT_CLOSE, so every item
        // gets a type that OnCreateViewHolder has a case for.
        return getItem(position).getState() == 0 ?
                TYPE_ITEM_pay :
                getItem(position).getState() == 1 ?
                        TYPE_ITEM_fahuo :
                        getItem(position).getState() == 2 ?
                                TYPE_ITEM_tuikuang :
                                getItem(position).getState() == 3 ?
                                        TYPE_ITEM_shouhuo :
                                        getItem(position).getState() == 4 ?
                                                TYPE_ITEM_COMMENT :
                                                getItem(position).getState()==6?
                                                        TYPE_COMMENT_OVER:
                                                        getItem(position).getState()==7?
                                                                TYPE_COMMENT_CLOSE
                                                        :getItem(position).getState()==8?
                                                                TYPE_COMMENT_complete:TYPE_COMMENT_CLOSE
                                                ;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every case assigns holder and the default throws, so holder is always set when the
        // return is reached.
        BaseViewHolder holder;
        switch (viewType) {
            case TYPE_ITEM_pay:
                // Holders are created per view type and recycled only among rows of that same
                // type, so a holder never has to undo text color or buttons set by another layout.
                holder = new PayViewHolder(parent);
                break;
            case TYPE_ITEM_fahuo:
                holder = new FaHuoViewHolder(parent);
                break;
            case TYPE_ITEM_tuikuang:
                // tuikuangViewHolder, CloseViewHolder, ShouHuoViewHolder, COMPLETEViewHolder and
                // CommentViewHolder all inflate layout_storeorder_sure_item and differ only in the
                // status text and its color.
                holder = new tuikuangViewHolder(parent);
                break;
            case TYPE_ITEM_shouhuo:
                holder = new ShouHuoViewHolder(parent);
                break;
            case TYPE_ITEM_COMMENT:
                holder = new CommentViewHolder(parent);
                break;
            case TYPE_COMMENT_OVER:
                holder = new OverViewHolder(parent);
                break;
            case TYPE_COMMENT_CLOSE:
                holder = new CloseViewHolder(parent);
                break;
            case TYPE_COMMENT_complete:
                holder = new COMPLETEViewHolder(parent);
                break;
            default:
                // Reached only for a view type outside the eight constants, which getViewType in
                // this class never returns.
                throw new InvalidParameterException();
        }
        return holder;
    }

    /**
     * 待支付item
     */

    public class PayViewHolder extends BaseViewHolder<MyStoreOrderData> {
        /**
         * Field initializers run after the super constructor has inflated the layout into
         * itemView, which is why the $ lookups can be written as initializers here.
         */
        TextView tv_storename = $(R.id.tv_storename);
        ImageView img_bg = $(R.id.img_bg);
        TextView mtitle = $(R.id.mtitle);
        TextView mtype = $(R.id.mtype);
        TextView price = $(R.id.price);
        TextView colum = $(R.id.colum);
        TextView tv_price = $(R.id.tv_price);
        TextView tv_allsize = $(R.id.tv_allsize);
        /**
         * Container around the picture, title, category and price, so a tap anywhere on the
         * product block is forwarded as productclick.
         */
        LinearLayout proddetail = $(R.id.proddetail);
        TextView tv_name = $(R.id.tv_name);
        TextView tv_phone = $(R.id.tv_phone);
        TextView tv_address = $(R.id.tv_address);


        public PayViewHolder(ViewGroup parent) {
            // Inflates layout_storeorder_waitpay_item, used only for state 0.
            super(parent, R.layout.layout_storeorder_waitpay_item);
        }

        @Override
        public void setData(final MyStoreOrderData mMyStoreOrderData) {
            // Calls the base setData first, then rewrites every view, because a recycled holder
            // may still show a different order from its previous bind.
            super.setData(mMyStoreOrderData);
            ImageLoaderUtils.displaycornor(mContext, img_bg, mMyStoreOrderData.getProductPic(), 1);
            tv_storename.setText(mMyStoreOrderData.getStoreName());
            mtitle.setText(mMyStoreOrderData.getProductName());
            // The category, recipient name, phone and address labels are built by appending the
            // record value to a prefix string resource.
            mtype.setText(mContext.getString(R.string.fenlei) + mMyStoreOrderData.getAttrName());
            // Unit price, quantity and order total are shown as the record's raw values behind a
            // fixed currency sign or x, with no rounding or number formatting applied here.
            price.setText("¥ " + mMyStoreOrderData.getProductPrice());
            colum.setText("x" + mMyStoreOrderData.getProductNum());
            tv_price.setText("¥ " + mMyStoreOrderData.getOrderPrice());
            // Fixed waitpay label in green; only this holder and ShouHuoViewHolder color the label
            // green.
            tv_allsize.setText(mContext.getString(R.string.waitpay));
            tv_allsize.setTextColor(mContext.getResources().getColor(R.color.green));
            tv_name.setText(mContext.getString(R.string.shouhuo_name) + mMyStoreOrderData.getContactName());
            tv_phone.setText(mContext.getString(R.string.shouhuo_phone) + mMyStoreOrderData.getContractMobile());
            tv_address.setText(mContext.getString(R.string.shouhuo_path) + mMyStoreOrderData.getAddress());
            // setOnClickListener replaces any earlier listener on the view, so rebinding a
            // recycled holder does not stack click handlers.
            tv_storename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getDataPosition is read when the click happens rather than captured at bind
                    // time, so the callback gets the row's current position in the data list even
                    // after items shift.
                    mOnItembtnClickListener.storeclick(getDataPosition());
                }
            });
            proddetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItembtnClickListener.productclick(getDataPosition());
                }
            });
        }
    }

    /**
     * 待发货item
     */

    public class FaHuoViewHolder extends BaseViewHolder<MyStoreOrderData> {
        TextView tv_storename = $(R.id.tv_storename);
        ImageView img_bg = $(R.id.img_bg);
        TextView mtitle = $(R.id.mtitle);
        TextView mtype = $(R.id.mtype);
        TextView price = $(R.id.price);
        TextView colum = $(R.id.colum);
        TextView tv_price = $(R.id.tv_price);
        /**
         * Ship button, present only in this holder's layout and forwarded as fahuo.
         */
        TextView fahuo = $(R.id.fahuo);
        TextView tv_allsize = $(R.id.tv_allsize);
        LinearLayout proddetail = $(R.id.proddetail);
        TextView tv_name = $(R.id.tv_name);
        TextView tv_phone = $(R.id.tv_phone);
        TextView tv_address = $(R.id.tv_address);

        public FaHuoViewHolder(ViewGroup parent) {
            // Uses its own layout, layout_storeorder_waitfahuo_item, for state 1.
            super(parent, R.layout.layout_storeorder_waitfahuo_item);
        }

        @Override
        public void setData(final MyStoreOrderData mMyStoreOrderData) {
            super.setData(mMyStoreOrderData);
            ImageLoaderUtils.displaycornor(mContext, img_bg, mMyStoreOrderData.getProductPic(), 1);
            tv_storename.setText(mMyStoreOrderData.getStoreName());
            mtitle.setText(mMyStoreOrderData.getProductName());
            mtype.setText(mContext.getString(R.string.fenlei) + mMyStoreOrderData.getAttrName());
            price.setText("¥ " + mMyStoreOrderData.getProductPrice());
            colum.setText("x" + mMyStoreOrderData.getProductNum());
            tv_price.setText("¥ " + mMyStoreOrderData.getOrderPrice());
            // Instead of a status word, the label shows the product count substituted into the
            // totalprodsize format resource through String.format. No text color is set here, so
            // the layout's own color applies.
            tv_allsize.setText(String.format(mContext.getResources().getString(R.string.totalprodsize), mMyStoreOrderData.getProductNum()));
            tv_name.setText(mContext.getString(R.string.shouhuo_name) + mMyStoreOrderData.getContactName());
            tv_phone.setText(mContext.getString(R.string.shouhuo_phone) + mMyStoreOrderData.getContractMobile());
            tv_address.setText(mContext.getString(R.string.shouhuo_path) + mMyStoreOrderData.getAddress());
            tv_storename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItembtnClickListener.storeclick(getDataPosition());

                }
            });
            proddetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItembtnClickListener.productclick(getDataPosition());
                }
            });
            // Wired on every bind like the store and product clicks, so the newest bind's position
            // lookup is the one used.
            fahuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // fahuo gets only the data position, so the listener looks the order up itself
                    // from the adapter's list.
                    mOnItembtnClickListener.fahuo(getDataPosition());
                }
            });
        }
    }

    /**
     * 待退款item
     */

    public class tuikuangViewHolder extends BaseViewHolder<MyStoreOrderData> {
        TextView tv_storename = $(R.id.tv_storename);
        ImageView img_bg = $(R.id.img_bg);
        TextView mtitle = $(R.id.mtitle);
        TextView mtype = $(R.id.mtype);
        TextView price = $(R.id.price);
        TextView colum = $(R.id.colum);
        TextView tv_price = $(R.id.tv_price);
        TextView tv_allsize = $(R.id.tv_allsize);
        LinearLayout proddetail = $(R.id.proddetail);
        TextView tv_name = $(R.id.tv_name);
        TextView tv_phone = $(R.id.tv_phone);
        TextView tv_address = $(R.id.tv_address);

        public tuikuangViewHolder(ViewGroup parent) {
            // Chosen for state 2, and shares layout_storeorder_sure_item with four other holders.
            super(parent, R.layout.layout_storeorder_sure_item);
        }

        @Override
        public void setData(final MyStoreOrderData mMyStoreOrderData) {
            super.setData(mMyStoreOrderData);
            ImageLoaderUtils.displaycornor(mContext, img_bg, mMyStoreOrderData.getProductPic(), 1);
            tv_storename.setText(mMyStoreOrderData.getStoreName());
            mtitle.setText(mMyStoreOrderData.getProductName());
            mtype.setText(mContext.getString(R.string.fenlei) + mMyStoreOrderData.getAttrName());
            price.setText("¥ " + mMyStoreOrderData.getProductPrice());
            colum.setText("x" + mMyStoreOrderData.getProductNum());
            tv_price.setText("¥ " + mMyStoreOrderData.getOrderPrice());
            // Gray orderclosetuikuang label; apart from this text, binding matches the other
            // sure_item holders.
            tv_allsize.setText(mContext.getString(R.string.orderclosetuikuang));
            tv_allsize.setTextColor(mContext.getResources().getColor(R.color.gray));
            tv_name.setText(mContext.getString(R.string.shouhuo_name) + mMyStoreOrderData.getContactName());
            tv_phone.setText(mContext.getString(R.string.shouhuo_phone) + mMyStoreOrderData.getContractMobile());
            tv_address.setText(mContext.getString(R.string.shouhuo_path) + mMyStoreOrderData.getAddress());
            tv_storename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Store clicks pass the same data position used by every holder, so one
                    // storeclick handler serves all row types.
                    mOnItembtnClickListener.storeclick(getDataPosition());
                }
            });
            proddetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItembtnClickListener.productclick(getDataPosition());
                }
            });
        }
    }
    /**
     * 订单已关闭item
     */

    public class CloseViewHolder extends BaseViewHolder<MyStoreOrderData> {
        TextView tv_storename = $(R.id.tv_storename);
        ImageView img_bg = $(R.id.img_bg);
        TextView mtitle = $(R.id.mtitle);
        TextView mtype = $(R.id.mtype);
        TextView price = $(R.id.price);
        TextView colum = $(R.id.colum);
        TextView tv_price = $(R.id.tv_price);
        TextView tv_allsize = $(R.id.tv_allsize);
        LinearLayout proddetail = $(R.id.proddetail);
        TextView tv_name = $(R.id.tv_name);
        TextView tv_phone = $(R.id.tv_phone);
        TextView tv_address = $(R.id.tv_address);

        public CloseViewHolder(ViewGroup parent) {
            // Chosen for state 7 and for every state code that getViewType does not match.
            super(parent, R.layout.layout_storeorder_sure_item);
        }

        @Override
        public void setData(final MyStoreOrderData mMyStoreOrderData) {
            super.setData(mMyStoreOrderData);
            ImageLoaderUtils.displaycornor(mContext, img_bg, mMyStoreOrderData.getProductPic(), 1);
            tv_storename.setText(mMyStoreOrderData.getStoreName());
            mtitle.setText(mMyStoreOrderData.getProductName());
            mtype.setText(mContext.getString(R.string.fenlei) + mMyStoreOrderData.getAttrName());
            price.setText("¥ " + mMyStoreOrderData.getProductPrice());
            colum.setText("x" + mMyStoreOrderData.getProductNum());
            tv_price.setText("¥ " + mMyStoreOrderData.getOrderPrice());
            // Gray orderclose label, so unknown state codes render like a closed order.
            tv_allsize.setText(mContext.getString(R.string.orderclose));
            tv_allsize.setTextColor(mContext.getResources().getColor(R.color.gray));
            tv_name.setText(mContext.getString(R.string.shouhuo_name) + mMyStoreOrderData.getContactName());
            tv_phone.setText(mContext.getString(R.string.shouhuo_phone) + mMyStoreOrderData.getContractMobile());
            tv_address.setText(mContext.getString(R.string.shouhuo_path) + mMyStoreOrderData.getAddress());
            tv_storename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the other holders, it offers only the store and product clicks and no
                    // state-specific button.
                    mOnItembtnClickListener.storeclick(getDataPosition());
                }
            });
            proddetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItembtnClickListener.productclick(getDataPosition());
                }
            });
        }
    }
    /**
     * 待收货item
     */

    public class ShouHuoViewHolder extends BaseViewHolder<MyStoreOrderData> {
        TextView tv_storename = $(R.id.tv_storename);
        ImageView img_bg = $(R.id.img_bg);
        TextView mtitle = $(R.id.mtitle);
        TextView mtype = $(R.id.mtype);
        TextView price = $(R.id.price);
        TextView colum = $(R.id.colum);
        TextView tv_price = $(R.id.tv_price);
        TextView tv_allsize = $(R.id.tv_allsize);
        LinearLayout proddetail = $(R.id.proddetail);
        TextView tv_name = $(R.id.tv_name);
        TextView tv_phone = $(R.id.tv_phone);
        TextView tv_address = $(R.id.tv_address);

        public ShouHuoViewHolder(ViewGroup parent) {
            // Chosen for state 3.
            super(parent, R.layout.layout_storeorder_sure_item);
        }

        @Override
        public void setData(final MyStoreOrderData mMyStoreOrderData) {
            super.setData(mMyStoreOrderData);
            ImageLoaderUtils.displaycornor(mContext, img_bg, mMyStoreOrderData.getProductPic(), 1);
            tv_storename.setText(mMyStoreOrderData.getStoreName());
            mtitle.setText(mMyStoreOrderData.getProductName());
            mtype.setText(mContext.getString(R.string.fenlei) + mMyStoreOrderData.getAttrName());
            price.setText("¥ " + mMyStoreOrderData.getProductPrice());
            colum.setText("x" + mMyStoreOrderData.getProductNum());
            tv_price.setText("¥ " + mMyStoreOrderData.getOrderPrice());
            // Green waitsure label for this state.
            tv_allsize.setText(mContext.getString(R.string.waitsure));
            tv_allsize.setTextColor(mContext.getResources().getColor(R.color.green));
            tv_name.setText(mContext.getString(R.string.shouhuo_name) + mMyStoreOrderData.getContactName());
            tv_phone.setText(mContext.getString(R.string.shouhuo_phone) + mMyStoreOrderData.getContractMobile());
            tv_address.setText(mContext.getString(R.string.shouhuo_path) + mMyStoreOrderData.getAddress());
            tv_storename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the click position of a state-3 row, which the listener resolves
                    // against the same data list.
                    mOnItembtnClickListener.storeclick(getDataPosition());
                }
            });
            proddetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItembtnClickListener.productclick(getDataPosition());
                }
            });
        }
    }

    /**
     * 已退款item
     */

    public class OverViewHolder extends BaseViewHolder<MyStoreOrderData> {
        TextView tv_storename = $(R.id.tv_storename);
        ImageView img_bg = $(R.id.img_bg);
        TextView mtitle = $(R.id.mtitle);
        TextView mtype = $(R.id.mtype);
        TextView price = $(R.id.price);
        TextView colum = $(R.id.colum);
        TextView tv_price = $(R.id.tv_price);
        /**
         * Two action buttons present only in layout_storeorder_tuikuan_item: tuikuang goes to
         * tuikuan and failetuikuang goes to notuikuan.
         */
        TextView tuikuang = $(R.id.tuikuang);
        TextView failetuikuang = $(R.id.failetuikuang);
        TextView tv_allsize = $(R.id.tv_allsize);
        LinearLayout proddetail = $(R.id.proddetail);
        TextView tv_name = $(R.id.tv_name);
        TextView tv_phone = $(R.id.tv_phone);
        TextView tv_address = $(R.id.tv_address);

        public OverViewHolder(ViewGroup parent) {
            // Chosen for state 6, the only holder using layout_storeorder_tuikuan_item.
            super(parent, R.layout.layout_storeorder_tuikuan_item);
        }

        @Override
        public void setData(final MyStoreOrderData mMyStoreOrderData) {
            super.setData(mMyStoreOrderData);
            ImageLoaderUtils.displaycornor(mContext, img_bg, mMyStoreOrderData.getProductPic(), 1);
            tv_storename.setText(mMyStoreOrderData.getStoreName());
            mtitle.setText(mMyStoreOrderData.getProductName());
            mtype.setText(mContext.getString(R.string.fenlei) + mMyStoreOrderData.getAttrName());
            price.setText("¥ " + mMyStoreOrderData.getProductPrice());
            colum.setText("x" + mMyStoreOrderData.getProductNum());
            tv_price.setText("¥ " + mMyStoreOrderData.getOrderPrice());
            // Same product-count label as FaHuoViewHolder, formatted from totalprodsize with
            // getProductNum, and no color override.
            tv_allsize.setText(String.format(mContext.getResources().getString(R.string.totalprodsize), mMyStoreOrderData.getProductNum()));
            tv_name.setText(mContext.getString(R.string.shouhuo_name) + mMyStoreOrderData.getContactName());
            tv_phone.setText(mContext.getString(R.string.shouhuo_phone) + mMyStoreOrderData.getContractMobile());
            tv_address.setText(mContext.getString(R.string.shouhuo_path) + mMyStoreOrderData.getAddress());
            tv_storename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItembtnClickListener.storeclick(getDataPosition());
                }
            });
            proddetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItembtnClickListener.productclick(getDataPosition());
                }
            });
            // Both refund buttons are rebound on each setData, so the listener replaced by this
            // call is the one from this holder's previous bind.
            tuikuang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tuikuan and notuikuan receive the same data position and differ only in
                    // which callback is invoked.
                    mOnItembtnClickListener.tuikuan(getDataPosition());
                }
            });
            failetuikuang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItembtnClickListener.notuikuan(getDataPosition());
                }
            });
        }
    }

    /**
     * 交易成功item
     */

    public class COMPLETEViewHolder extends BaseViewHolder<MyStoreOrderData> {
        TextView tv_storename = $(R.id.tv_storename);
        ImageView img_bg = $(R.id.img_bg);
        TextView mtitle = $(R.id.mtitle);
        TextView mtype = $(R.id.mtype);
        TextView price = $(R.id.price);
        TextView colum = $(R.id.colum);
        TextView tv_price = $(R.id.tv_price);
        TextView tv_allsize = $(R.id.tv_allsize);
        LinearLayout proddetail = $(R.id.proddetail);
        TextView tv_name = $(R.id.tv_name);
        TextView tv_phone = $(R.id.tv_phone);
        TextView tv_address = $(R.id.tv_address);

        public COMPLETEViewHolder(ViewGroup parent) {
            // Chosen for state 8.
            super(parent, R.layout.layout_storeorder_sure_item);
        }

        @Override
        public void setData(final MyStoreOrderData mMyStoreOrderData) {
            super.setData(mMyStoreOrderData);
            ImageLoaderUtils.displaycornor(mContext, img_bg, mMyStoreOrderData.getProductPic(), 1);
            tv_storename.setText(mMyStoreOrderData.getStoreName());
            mtitle.setText(mMyStoreOrderData.getProductName());
            mtype.setText(mContext.getString(R.string.fenlei) + mMyStoreOrderData.getAttrName());
            price.setText("¥ " + mMyStoreOrderData.getProductPrice());
            colum.setText("x" + mMyStoreOrderData.getProductNum());
            tv_price.setText("¥ " + mMyStoreOrderData.getOrderPrice());
            // Gray ordersucc label.
            tv_allsize.setText(mContext.getString(R.string.ordersucc));
            tv_allsize.setTextColor(mContext.getResources().getColor(R.color.gray));
            tv_name.setText(mContext.getString(R.string.shouhuo_name) + mMyStoreOrderData.getContactName());
            tv_phone.setText(mContext.getString(R.string.shouhuo_phone) + mMyStoreOrderData.getContractMobile());
            tv_address.setText(mContext.getString(R.string.shouhuo_path) + mMyStoreOrderData.getAddress());
            tv_storename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Store click forwarding is identical across holders, so changes to
                    // storeclick's contract affect every row type.
                    mOnItembtnClickListener.storeclick(getDataPosition());
                }
            });
            proddetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItembtnClickListener.productclick(getDataPosition());
                }
            });
        }
    }

    /**
     * 待评论item
     */

    public class CommentViewHolder extends BaseViewHolder<MyStoreOrderData> {
        TextView tv_storename = $(R.id.tv_storename);
        ImageView img_bg = $(R.id.img_bg);
        TextView mtitle = $(R.id.mtitle);
        TextView mtype = $(R.id.mtype);
        TextView price = $(R.id.price);
        TextView colum = $(R.id.colum);
        TextView tv_price = $(R.id.tv_price);
        TextView tv_allsize = $(R.id.tv_allsize);
        LinearLayout proddetail = $(R.id.proddetail);
        TextView tv_name = $(R.id.tv_name);
        TextView tv_phone = $(R.id.tv_phone);
        TextView tv_address = $(R.id.tv_address);

        public CommentViewHolder(ViewGroup parent) {
            // Chosen for state 4.
            super(parent, R.layout.layout_storeorder_sure_item);
        }

        @Override
        public void setData(final MyStoreOrderData mMyStoreOrderData) {
            super.setData(mMyStoreOrderData);
            ImageLoaderUtils.displaycornor(mContext, img_bg, mMyStoreOrderData.getProductPic(), 1);
            tv_storename.setText(mMyStoreOrderData.getStoreName());
            mtitle.setText(mMyStoreOrderData.getProductName());
            mtype.setText(mContext.getString(R.string.fenlei) + mMyStoreOrderData.getAttrName());
            price.setText("¥ " + mMyStoreOrderData.getProductPrice());
            colum.setText("x" + mMyStoreOrderData.getProductNum());
            tv_price.setText("¥ " + mMyStoreOrderData.getOrderPrice());
            // Gray waitcomment label. Only the store and product clicks are wired in this holder.
            tv_allsize.setText(mContext.getString(R.string.waitcomment));
            tv_allsize.setTextColor(mContext.getResources().getColor(R.color.gray));
            tv_name.setText(mContext.getString(R.string.shouhuo_name) + mMyStoreOrderData.getContactName());
            tv_phone.setText(mContext.getString(R.string.shouhuo_phone) + mMyStoreOrderData.getContractMobile());
            tv_address.setText(mContext.getString(R.string.shouhuo_path) + mMyStoreOrderData.getAddress());
            tv_storename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItembtnClickListener.storeclick(getDataPosition());
                }
            });
            proddetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Product clicks from every row type arrive through this same productclick
                    // callback with the row's data position.
                    mOnItembtnClickListener.productclick(getDataPosition());
                }
            });
        }
    }

    /**
     * 按钮点击
     */
    public interface OnItemBtnClickListener {
        /**
         * storeclick, productclick, fahuo, tuikuan and notuikuan are called from the holders'
         * click handlers with the data position from getDataPosition; the parameter of this method
         * and oncontactsaler is named catid.
         */
        void oncancelOreder(int catid);

        void oncontactsaler(int catid);

        void storeclick(int pos);

        void productclick(int pos);

        void fahuo(int pos);

        void tuikuan(int pos);

        void notuikuan(int pos);

        void seewuliu(int pos);

        void comment(int pos);


    }

    /**
     * Replaces any earlier listener. Because holders read the field at click time, a new listener
     * takes effect for rows already on screen without rebinding.
     */
    public void setOnItemBtnClickOrderListener(OnItemBtnClickListener mOnItemClickListener) {
        mOnItembtnClickListener = mOnItemClickListener;
    }

}
