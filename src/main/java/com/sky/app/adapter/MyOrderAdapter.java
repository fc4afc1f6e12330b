/*
 * Binds a list of MyOrderData records to a RecyclerView, choosing one of nine row layouts from
 * each record's numeric state. getViewType turns the state into a view type, OnCreateViewHolder
 * builds the matching holder class, and each holder's setData fills the shared product fields
 * (picture, store name, title, attribute, unit price, count, order price) plus whatever buttons
 * its layout carries. Button taps are not handled here: each one is forwarded, with the row's data
 * position, to the single OnItemBtnClickListener held by the adapter. That listener must be
 * installed through setOnItemBtnClickOrderListener before any tap arrives.
 */
package com.sky.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sky.app.R;
import com.sky.app.util.ImageLoaderUtils;
import com.sky.information.entity.MyOrderData;

import java.security.InvalidParameterException;

/**
 * The item list itself is kept by RecyclerArrayAdapter; this class adds type selection, holder
 * creation and the listener field on top of it.
 */
public class MyOrderAdapter extends RecyclerArrayAdapter<MyOrderData> {

    /**
     * View type constants. Each value equals the order state that getViewType maps to it, so state
     * 0 gives 0, state 5 gives 5, and so on. TYPE_COMMENT_OVER (4) also serves as the fallback for
     * any state outside 0 to 8. OnCreateViewHolder switches on these same constants, so changing a
     * value here changes which holder a state gets.
     */
    public static final int TYPE_ITEM_pay = 0;
    public static final int TYPE_ITEM_fahuo = 1;
    public static final int TYPE_ITEM_yituikuan = 2;
    public static final int TYPE_ITEM_shouhuo = 3;
    public static final int TYPE_COMMENT_OVER = 4;
    public static final int TYPE_TUIKUANG_FAILE = 5;
    public static final int TYPE_ITEM_tuikuang = 6;
    public static final int TYPE_COMMENT_CANCEL = 7;
    public static final int TYPE_COMMENT_complete = 8;



    /**
     * Context from the constructor, used by every holder for string resources and for the image
     * loader call. The holders are inner classes, so they read it from the enclosing adapter.
     */
    Context  mContext;

    /**
     * The one receiver for all row button taps. It stays null until setOnItemBtnClickOrderListener
     * is called, and the click handlers call it without a check, so it must be set before rows can
     * be tapped.
     */
    private OnItemBtnClickListener mOnItembtnClickListener;

    /**
     * Passes the context to RecyclerArrayAdapter and keeps a copy of its own for the holders.
     */
    public MyOrderAdapter(Context context) {
        super(context);
        mContext=context;

    }



    /**
     * Reads the state of the item at this position through a chained conditional that calls
     * getItem again for each comparison, up to nine calls. States 0 through 8 map to the constant
     * of the same value. Anything else, such as 9 or -1, falls through to TYPE_COMMENT_OVER, so an
     * unknown state is shown with the OverViewHolder layout rather than failing. Example: state 6
     * fails the first six tests and returns TYPE_ITEM_tuikuang (6).
     */
    @Override
    public int getViewType(int position) {
        return getItem(position).getState()==0 ? TYPE_ITEM_pay : getItem(position).getState()==1? TYPE_ITEM_fahuo:
                getItem(position).getState()==2?TYPE_ITEM_yituikuan:getItem(position).getState()==3?TYPE_ITEM_shouhuo:
                        getItem(position).getState()==4?TYPE_COMMENT_OVER:getItem(position).getState()==5?TYPE_TUIKUANG_FAILE:
                                getItem(position).getState()==6?TYPE_ITEM_tuikuang:getItem(position).getState()==7?TYPE_COMMENT_CANCEL:
                                        getItem(position).getState()==8?TYPE_COMMENT_complete:TYPE_COMMENT_OVER;
    }

    /**
     * Creates the holder for a view type, and each holder inflates its own layout in its
     * constructor. getViewType only returns 0 to 8, so the throwing default branch is reached only
     * when a view type outside that range is passed in.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        //根据不同的ViewType实例化不同的ViewHolder 可以在Item中定义View
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_ITEM_pay:
                holder = new PayViewHolder(parent);
                break;
            case TYPE_ITEM_fahuo:
                holder=new FaHuoViewHolder(parent);
                break;
            case TYPE_ITEM_yituikuan:
                holder=new tytkViewHolder(parent);
                break;
            case TYPE_ITEM_shouhuo:
                holder=new ShouHuoViewHolder(parent);
                break;
            case TYPE_COMMENT_OVER:
                holder=new OverViewHolder(parent);
                break;
            case TYPE_TUIKUANG_FAILE:
                holder=new FaileTuiKuangViewHolder(parent);
                break;
            case TYPE_ITEM_tuikuang:
                holder=new TuiKuangViewHolder(parent);
                break;
            case TYPE_COMMENT_CANCEL:
                holder=new CANCELViewHolder(parent);
                break;
            case TYPE_COMMENT_complete:
                holder=new COMPLETEViewHolder(parent);
                break;
            default:
                // A view type with no case here throws. A new state therefore needs both a
                // constant and a case, or creating its row fails.
                throw new InvalidParameterException();
        }
        return holder;
    }

    /**
     * Row for state 0, inflated from layout_order_pay_item. Besides the store and product links it
     * wires the cancel, contact and pay buttons, for five tap targets in all.
     */
    public class PayViewHolder extends BaseViewHolder<MyOrderData> {
        TextView tv_storename;
        ImageView img_bg;
        TextView mtitle;
        TextView mtype;
        TextView price;
        TextView colum;
        TextView tv_price;
        TextView tv_allsize;
        TextView calcel_order;
        TextView contact_saler;
        TextView paystatiu;
        LinearLayout proddetail;

        /**
         * Looks up each child view once, when the holder is created, so setData can reuse the same
         * views each time the holder is recycled for another order.
         */
        public PayViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_order_pay_item);
            tv_storename=$(R.id.tv_storename);
            img_bg=$(R.id.img_bg);
            mtitle=$(R.id.mtitle);
            mtype=$(R.id.mtype);
            price=$(R.id.price);
            colum=$(R.id.colum);
            tv_price=$(R.id.tv_price);
            tv_allsize=$(R.id.tv_allsize);
            calcel_order=$(R.id.calcel_order);
            contact_saler=$(R.id.contact_saler);
            paystatiu=$(R.id.paystatiu);
            proddetail=$(R.id.proddetail);
        }

        /**
         * Called on every bind, including rebinds of a recycled holder. Every text is overwritten
         * and every listener is replaced through setOnClickListener, so nothing from the previous
         * order is left behind and listeners do not pile up.
         */
        @Override
        public void setData(MyOrderData mMyOrderData) {
            super.setData(mMyOrderData);
            ImageLoaderUtils.displaycornor(mContext,img_bg,mMyOrderData.getProductPic(),1);
            tv_storename.setText(mMyOrderData.getStoreName());
            mtitle.setText(mMyOrderData.getProductName());
            // Puts the fenlei string resource directly in front of the attribute name; no
            // separator is added here.
            mtype.setText(mContext.getString(R.string.fenlei)+mMyOrderData.getAttrName());
            // Unit price and order price are shown after a yen sign and a space, and the count
            // after an x. For example, a product price of 12.5 and a count of 2 display as "¥
            // 12.5" and "x2".
            price.setText("¥ "+mMyOrderData.getProductPrice());
            colum.setText("x"+mMyOrderData.getProductNum());
            tv_price.setText("¥ "+mMyOrderData.getOrderPrice());
            // The product count is the only argument given to the totalprodsize format string.
            tv_allsize.setText(String.format(mContext.getResources().getString(R.string.totalprodsize), mMyOrderData.getProductNum()));
            calcel_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getDataPosition is read when the tap happens, not when the row was bound, so
                    // the index sent to the listener matches the holder's position at tap time.
                    mOnItembtnClickListener.oncancelOreder(getDataPosition());
                }
            });

            tv_storename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.storeclick(getDataPosition());
                }
            });
            proddetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.productclick(getDataPosition());
                }
            });

            contact_saler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.oncontactsaler(getDataPosition());
                }
            });

            paystatiu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.payitem(getDataPosition());
                }
            });


        }
    }

    /**
     * Row for state 1, inflated from layout_order_fahuo_item. It has no cancel or pay button;
     * instead its retryback view is routed to applyreturn.
     */
    public class FaHuoViewHolder extends BaseViewHolder<MyOrderData> {
        TextView tv_storename;
        ImageView img_bg;
        TextView mtitle;
        TextView mtype;
        TextView price;
        TextView colum;
        TextView tv_price;
        TextView contact_saler;
        TextView tv_allsize;
        LinearLayout proddetail;
        TextView retryback;

        public FaHuoViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_order_fahuo_item);
            tv_storename=$(R.id.tv_storename);
            img_bg=$(R.id.img_bg);
            mtitle=$(R.id.mtitle);
            mtype=$(R.id.mtype);
            price=$(R.id.price);
            colum=$(R.id.colum);
            tv_price=$(R.id.tv_price);
            contact_saler=$(R.id.contact_saler);
            tv_allsize=$(R.id.tv_allsize);
            proddetail=$(R.id.proddetail);
            retryback=$(R.id.retryback);
        }

        @Override
        public void setData(MyOrderData mMyOrderData) {
            super.setData(mMyOrderData);
            // These display statements match PayViewHolder's; only the set of listeners below
            // differs.
            ImageLoaderUtils.displaycornor(mContext,img_bg,mMyOrderData.getProductPic(),1);
            tv_storename.setText(mMyOrderData.getStoreName());
            mtitle.setText(mMyOrderData.getProductName());
            mtype.setText(mContext.getString(R.string.fenlei)+mMyOrderData.getAttrName());
            price.setText("¥ "+mMyOrderData.getProductPrice());
            colum.setText("x"+mMyOrderData.getProductNum());
            tv_price.setText("¥ "+mMyOrderData.getOrderPrice());
            tv_allsize.setText(String.format(mContext.getResources().getString(R.string.totalprodsize), mMyOrderData.getProductNum()));
            tv_storename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.storeclick(getDataPosition());
                }
            });
            retryback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.applyreturn(getDataPosition());
                }
            });
            proddetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.productclick(getDataPosition());
                }
            });

            contact_saler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.oncontactsaler(getDataPosition());
                }
            });



        }
    }


    /**
     * Row for state 2, inflated from layout_order_sksucc_item. It sets no click listeners, so taps
     * on this row's store name or product area reach no callback.
     */
    public class tytkViewHolder extends BaseViewHolder<MyOrderData> {
        TextView tv_storename;
        ImageView img_bg;
        TextView mtitle;
        TextView mtype;
        TextView price;
        TextView colum;
        TextView tv_price;
        TextView tuikuansucc;
        TextView tv_allsize;
        LinearLayout proddetail;

        public tytkViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_order_sksucc_item);
            tv_storename=$(R.id.tv_storename);
            img_bg=$(R.id.img_bg);
            mtitle=$(R.id.mtitle);
            mtype=$(R.id.mtype);
            price=$(R.id.price);
            colum=$(R.id.colum);
            tv_price=$(R.id.tv_price);
            tuikuansucc=$(R.id.tuikuansucc);
            tv_allsize=$(R.id.tv_allsize);
            proddetail=$(R.id.proddetail);

        }

        @Override
        public void setData(MyOrderData mMyOrderData) {
            super.setData(mMyOrderData);
            ImageLoaderUtils.displaycornor(mContext,img_bg,mMyOrderData.getProductPic(),1);
            tv_storename.setText(mMyOrderData.getStoreName());
            mtitle.setText(mMyOrderData.getProductName());
            mtype.setText(mContext.getString(R.string.fenlei)+mMyOrderData.getAttrName());
            price.setText("¥ "+mMyOrderData.getProductPrice());
            colum.setText("x"+mMyOrderData.getProductNum());
            // Builds two font runs in different greys from the tuikuangok and tuikuangok1 strings.
            // Html.fromHtml then turns them into styled text for tuikuansucc. The resource text is
            // inserted into the markup as is.
            String strHtml = "<font color=\"#666666\">"+mContext.getString(R.string.tuikuangok)+"</font>" +
                    "<font color=\"#999999\">"+mContext.getString(R.string.tuikuangok1)+"</font>";
            tuikuansucc.setText(Html.fromHtml(strHtml));
            tv_price.setText("¥ "+mMyOrderData.getOrderPrice());
            tv_allsize.setText(String.format(mContext.getResources().getString(R.string.totalprodsize), mMyOrderData.getProductNum()));


        }
    }


    /**
     * Row for state 3, inflated from layout_order_shouhuo_item. It is the only row that reaches
     * seewuliu and suerorder, through select_wuliu and sure.
     */
    public class ShouHuoViewHolder extends BaseViewHolder<MyOrderData> {
        TextView tv_storename;
        ImageView img_bg;
        TextView mtitle;
        TextView mtype;
        TextView price;
        TextView colum;
        TextView tv_price;
        TextView contact_saler;
        TextView select_wuliu;
        TextView tv_allsize;
        TextView sure;
        LinearLayout proddetail;

        public ShouHuoViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_order_shouhuo_item);
            tv_storename=$(R.id.tv_storename);
            img_bg=$(R.id.img_bg);
            mtitle=$(R.id.mtitle);
            mtype=$(R.id.mtype);
            price=$(R.id.price);
            colum=$(R.id.colum);
            tv_price=$(R.id.tv_price);
            contact_saler=$(R.id.contact_saler);
            select_wuliu=$(R.id.select_wuliu);
            tv_allsize=$(R.id.tv_allsize);
            sure=$(R.id.sure);
            proddetail=$(R.id.proddetail);

        }

        @Override
        public void setData(MyOrderData mMyOrderData) {
            super.setData(mMyOrderData);
            ImageLoaderUtils.displaycornor(mContext,img_bg,mMyOrderData.getProductPic(),1);
            tv_storename.setText(mMyOrderData.getStoreName());
            mtitle.setText(mMyOrderData.getProductName());
            mtype.setText(mContext.getString(R.string.fenlei)+mMyOrderData.getAttrName());
            price.setText("¥ "+mMyOrderData.getProductPrice());
            colum.setText("x"+mMyOrderData.getProductNum());
            tv_price.setText("¥ "+mMyOrderData.getOrderPrice());
            tv_allsize.setText(String.format(mContext.getResources().getString(R.string.totalprodsize), mMyOrderData.getProductNum()));
            tv_storename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.storeclick(getDataPosition());
                }
            });
            proddetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.productclick(getDataPosition());
                }
            });
            contact_saler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.oncontactsaler(getDataPosition());
                }
            });

            select_wuliu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.seewuliu(getDataPosition());
                }
            });

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.suerorder(getDataPosition());
                }
            });


        }
    }


    /**
     * Row for state 4 and for every unknown state, inflated from layout_order_comment_item. Its
     * one listener sends taps on comment to the comment callback; no store or product listener is
     * set.
     */
    public class OverViewHolder extends BaseViewHolder<MyOrderData> {
        TextView tv_storename;
        ImageView img_bg;
        TextView mtitle;
        TextView mtype;
        TextView price;
        TextView colum;
        TextView tv_price;
        TextView comment;
        TextView tv_allsize;
        LinearLayout proddetail;

        public OverViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_order_comment_item);
            tv_storename=$(R.id.tv_storename);
            img_bg=$(R.id.img_bg);
            mtitle=$(R.id.mtitle);
            mtype=$(R.id.mtype);
            price=$(R.id.price);
            colum=$(R.id.colum);
            tv_price=$(R.id.tv_price);
            comment=$(R.id.comment);
            tv_allsize=$(R.id.tv_allsize);
            proddetail=$(R.id.proddetail);

        }

        @Override
        public void setData(MyOrderData mMyOrderData) {
            super.setData(mMyOrderData);
            ImageLoaderUtils.displaycornor(mContext,img_bg,mMyOrderData.getProductPic(),1);
            tv_storename.setText(mMyOrderData.getStoreName());
            mtitle.setText(mMyOrderData.getProductName());
            mtype.setText(mContext.getString(R.string.fenlei)+mMyOrderData.getAttrName());
            price.setText("¥ "+mMyOrderData.getProductPrice());
            colum.setText("x"+mMyOrderData.getProductNum());
            tv_price.setText("¥ "+mMyOrderData.getOrderPrice());
            tv_allsize.setText(String.format(mContext.getResources().getString(R.string.totalprodsize), mMyOrderData.getProductNum()));
            comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.comment(getDataPosition());
                }
            });


        }
    }


    /**
     * Row for state 7, inflated from layout_order_cancel_item. It only shows the order fields and
     * sets no listeners.
     */
    public class CANCELViewHolder extends BaseViewHolder<MyOrderData> {
        TextView tv_storename;
        ImageView img_bg;
        TextView mtitle;
        TextView mtype;
        TextView price;
        TextView colum;
        TextView tv_price;
        TextView canceled;
        TextView tv_allsize;
        LinearLayout proddetail;

        public CANCELViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_order_cancel_item);
            tv_storename=$(R.id.tv_storename);
            img_bg=$(R.id.img_bg);
            mtitle=$(R.id.mtitle);
            mtype=$(R.id.mtype);
            price=$(R.id.price);
            colum=$(R.id.colum);
            tv_price=$(R.id.tv_price);
            canceled=$(R.id.canceled);
            tv_allsize=$(R.id.tv_allsize);
            proddetail=$(R.id.proddetail);
        }

        @Override
        public void setData(MyOrderData mMyOrderData) {
            super.setData(mMyOrderData);
            ImageLoaderUtils.displaycornor(mContext,img_bg,mMyOrderData.getProductPic(),1);
            tv_storename.setText(mMyOrderData.getStoreName());
            mtitle.setText(mMyOrderData.getProductName());
            mtype.setText(mContext.getString(R.string.fenlei)+mMyOrderData.getAttrName());
            price.setText("¥ "+mMyOrderData.getProductPrice());
            colum.setText("x"+mMyOrderData.getProductNum());
            tv_price.setText("¥ "+mMyOrderData.getOrderPrice());
            tv_allsize.setText(String.format(mContext.getResources().getString(R.string.totalprodsize), mMyOrderData.getProductNum()));


        }
    }

    /**
     * Row for state 8, inflated from layout_order_sure_item. It shows a fixed label in tv_tag and
     * links only the store name and the product area.
     */
    public class COMPLETEViewHolder extends BaseViewHolder<MyOrderData> {
        TextView tv_storename;
        ImageView img_bg;
        TextView mtitle;
        TextView mtype;
        TextView price;
        TextView colum;
        TextView tv_price;
        TextView tv_tag;
        TextView tv_allsize;
        LinearLayout proddetail;

        public COMPLETEViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_order_sure_item);
            tv_storename=$(R.id.tv_storename);
            img_bg=$(R.id.img_bg);
            mtitle=$(R.id.mtitle);
            mtype=$(R.id.mtype);
            price=$(R.id.price);
            colum=$(R.id.colum);
            tv_price=$(R.id.tv_price);
            tv_tag=$(R.id.tv_tag);
            tv_allsize=$(R.id.tv_allsize);
            proddetail=$(R.id.proddetail);
        }

        @Override
        public void setData(MyOrderData mMyOrderData) {
            super.setData(mMyOrderData);
            ImageLoaderUtils.displaycornor(mContext,img_bg,mMyOrderData.getProductPic(),1);
            tv_storename.setText(mMyOrderData.getStoreName());
            mtitle.setText(mMyOrderData.getProductName());
            mtype.setText(mContext.getString(R.string.fenlei)+mMyOrderData.getAttrName());
            price.setText("¥ "+mMyOrderData.getProductPrice());
            colum.setText("x"+mMyOrderData.getProductNum());
            tv_allsize.setText(String.format(mContext.getResources().getString(R.string.totalprodsize), mMyOrderData.getProductNum()));
            tv_price.setText("¥ "+mMyOrderData.getOrderPrice());
            // tv_tag gets the same resource text for every order in this state, not a value taken
            // from the record.
            tv_tag.setText(mContext.getString(R.string.ordersucc));
            tv_storename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.storeclick(getDataPosition());
                }
            });
            proddetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.productclick(getDataPosition());
                }
            });

        }
    }

    /**
     * Row for state 5, inflated from layout_order_tuikuangfail_item. It wires store, product and
     * contact taps, the same set as TuiKuangViewHolder, and differs from it only in layout.
     */
    public class FaileTuiKuangViewHolder extends BaseViewHolder<MyOrderData> {
        TextView tv_storename;
        ImageView img_bg;
        TextView mtitle;
        TextView mtype;
        TextView price;
        TextView colum;
        TextView tv_price;
        TextView contact_saler;
        TextView tv_allsize;
        LinearLayout proddetail;

        public FaileTuiKuangViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_order_tuikuangfail_item);
            tv_storename=$(R.id.tv_storename);
            img_bg=$(R.id.img_bg);
            mtitle=$(R.id.mtitle);
            mtype=$(R.id.mtype);
            price=$(R.id.price);
            colum=$(R.id.colum);
            tv_price=$(R.id.tv_price);
            contact_saler=$(R.id.contact_saler);
            tv_allsize=$(R.id.tv_allsize);
            proddetail=$(R.id.proddetail);

        }

        @Override
        public void setData(MyOrderData mMyOrderData) {
            super.setData(mMyOrderData);
            ImageLoaderUtils.displaycornor(mContext,img_bg,mMyOrderData.getProductPic(),1);
            tv_storename.setText(mMyOrderData.getStoreName());
            mtitle.setText(mMyOrderData.getProductName());
            mtype.setText(mContext.getString(R.string.fenlei)+mMyOrderData.getAttrName());
            price.setText("¥ "+mMyOrderData.getProductPrice());
            colum.setText("x"+mMyOrderData.getProductNum());
            tv_price.setText("¥ "+mMyOrderData.getOrderPrice());
            tv_allsize.setText(String.format(mContext.getResources().getString(R.string.totalprodsize), mMyOrderData.getProductNum()));
            tv_storename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.storeclick(getDataPosition());
                }
            });
            proddetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.productclick(getDataPosition());
                }
            });
            contact_saler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.oncontactsaler(getDataPosition());
                }
            });



        }
    }

    /**
     * Row for state 6, inflated from layout_order_tuikuang_item. Its binding code matches
     * FaileTuiKuangViewHolder statement for statement, so a change to one should be weighed
     * against the other.
     */
    public class TuiKuangViewHolder extends BaseViewHolder<MyOrderData> {
        TextView tv_storename;
        ImageView img_bg;
        TextView mtitle;
        TextView mtype;
        TextView price;
        TextView colum;
        TextView tv_price;
        TextView contact_saler;
        TextView tv_allsize;
        LinearLayout proddetail;

        public TuiKuangViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_order_tuikuang_item);
            tv_storename=$(R.id.tv_storename);
            img_bg=$(R.id.img_bg);
            mtitle=$(R.id.mtitle);
            mtype=$(R.id.mtype);
            price=$(R.id.price);
            colum=$(R.id.colum);
            tv_price=$(R.id.tv_price);
            contact_saler=$(R.id.contact_saler);
            tv_allsize=$(R.id.tv_allsize);
            proddetail=$(R.id.proddetail);

        }

        @Override
        public void setData(MyOrderData mMyOrderData) {
            super.setData(mMyOrderData);
            ImageLoaderUtils.displaycornor(mContext,img_bg,mMyOrderData.getProductPic(),1);
            tv_storename.setText(mMyOrderData.getStoreName());
            mtitle.setText(mMyOrderData.getProductName());
            mtype.setText(mContext.getString(R.string.fenlei)+mMyOrderData.getAttrName());
            price.setText("¥ "+mMyOrderData.getProductPrice());
            colum.setText("x"+mMyOrderData.getProductNum());
            tv_price.setText("¥ "+mMyOrderData.getOrderPrice());
            tv_allsize.setText(String.format(mContext.getResources().getString(R.string.totalprodsize), mMyOrderData.getProductNum()));
            tv_storename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.storeclick(getDataPosition());
                }
            });
            proddetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.productclick(getDataPosition());
                }
            });
            contact_saler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItembtnClickListener.oncontactsaler(getDataPosition());
                }
            });



        }
    }


    /**
     * 创建监听接口
     */
    public interface OnItemBtnClickListener {
        /**
         * Callbacks for the row buttons. Each receives the tapped row's data position, which the
         * receiver can pass to getItem to read the order. oncontactsaler is called from the pay,
         * fahuo, shouhuo and both tuikuang rows.
         */
        void oncontactsaler(int position);
        /**
         * Called only from PayViewHolder's calcel_order view.
         */
        void oncancelOreder(int position);
        /**
         * Fires from the store name in six rows: pay, fahuo, shouhuo, both tuikuang rows and the
         * complete row.
         */
        void storeclick(int position);
        /**
         * Fires from proddetail in the same six rows that wire storeclick.
         */
        void productclick(int position);
        /**
         * Reached only from FaHuoViewHolder's retryback view.
         */
        void applyreturn(int position);
        /**
         * Reached only from PayViewHolder's paystatiu view.
         */
        void payitem(int position);
        /**
         * Reached only from OverViewHolder's comment view.
         */
        void comment(int position);
        /**
         * Reached only from ShouHuoViewHolder's select_wuliu view.
         */
        void seewuliu(int position);
        /**
         * Reached only from ShouHuoViewHolder's sure view.
         */
        void suerorder(int position);
    }
    /**
     * 设置监听
     * @param mOnItemClickListener 给接口创建对象
     */
    public void setOnItemBtnClickOrderListener(OnItemBtnClickListener mOnItemClickListener) {
        // Replaces any earlier listener. The holders read this field at tap time, so rows already
        // on screen use the new listener without being rebound.
        this.mOnItembtnClickListener =mOnItemClickListener;
    }

}
