/*
 * Shows payment QR-code entries for MyQRCodeAct and toggles their expanded state in place. An
 * entry flagged isEmpty shows only an "add QR code" prompt and hides the activity's fl_right view.
 * Otherwise the payment code row is shown and Glide loads the image from the codeUrl path. Tapping
 * that row flips the entry's showQRCode flag and rebinds every row. Tapping the visible prompt
 * text calls the activity's inDialog().
 */
package cn.velvalor.mall.user.adp;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.MyQRCodeBean;
import cn.velvalor.mall.user.act.MyQRCodeAct;

import com.bumptech.glide.Glide;

import java.util.List;

public class MyQRCodeAdp extends RecyclerView.Adapter {
    private List<MyQRCodeBean.RetDataBean> mList;
    /**
     * Held as the concrete activity so binding can change its fl_right and call inDialog(). It is
     * also the context for the inflater and Glide.
     */
    private MyQRCodeAct context;

    public MyQRCodeAdp(List<MyQRCodeBean.RetDataBean> list, MyQRCodeAct context) {
        this.mList = list;
        this.context = context;
    }

    public MyQRCodeAdp(MyQRCodeAct context) {
        this.context = context;
    }

    public void setList(List<MyQRCodeBean.RetDataBean> list) {
        this.mList = list;
    }

    public List<MyQRCodeBean.RetDataBean> getList() {
        return mList;
    }

    @Override
    public MyQRCodeAdpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyQRCodeAdpHolder(LayoutInflater.from(context).inflate(R.layout.item_qrcode, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyQRCodeAdpHolder adpHolder = (MyQRCodeAdpHolder) holder;
        final MyQRCodeBean.RetDataBean retDataBean = mList.get(position);

        if (retDataBean != null) {
            if (retDataBean.isEmpty()) {
                //默认状态
                adpHolder.rl_paymentCode.setVisibility(View.GONE);
                adpHolder.ll_layCode.setVisibility(View.VISIBLE);
                adpHolder.iv_codeUrl.setVisibility(View.GONE);
                adpHolder.tv_codeUrl.setVisibility(View.VISIBLE);
                adpHolder.tv_codeUrl.setText("添加二维码");
                // Sets the activity-level fl_right from this row; each bind overwrites what the
                // previous row set.
                context.fl_right.setVisibility(View.GONE);
            } else {
                context.fl_right.setVisibility(View.VISIBLE);
                adpHolder.ll_layCode.setVisibility(View.GONE);
                adpHolder.rl_paymentCode.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(retDataBean.getPaymentCode())) {
                    adpHolder.tv_paymentCode.setText(retDataBean.getPaymentCode());
                    adpHolder.tv_paymentCode1.setText(retDataBean.getPaymentCode());
                }

                // codeUrl is appended to the image host as a path. An empty codeUrl falls back to
                // the same add prompt as an empty entry, so the prompt click handler below applies
                // to it too.
                if (!TextUtils.isEmpty(retDataBean.getCodeUrl())) {
                    adpHolder.tv_codeUrl.setVisibility(View.GONE);
                    adpHolder.iv_codeUrl.setVisibility(View.VISIBLE);
                    Glide.with(context)//上下文
                            .load("http://image.shop.example" + retDataBean.getCodeUrl())//这里需要一串string型的网址
                            .placeholder(R.drawable.home_load)//占位符
                            .error(R.drawable.home_load)//异常时候显示的图片
                            .into(adpHolder.iv_codeUrl);//最后一步自然是要展示了
                } else {
                    adpHolder.iv_codeUrl.setVisibility(View.GONE);
                    adpHolder.tv_codeUrl.setVisibility(View.VISIBLE);
                    adpHolder.tv_codeUrl.setText("添加二维码");
                }
                // Visibility follows the bean's showQRCode flag rather than the view, so an
                // expanded row stays expanded when its holder is recycled and rebound.
                if (retDataBean.isShowQRCode()) {
                    adpHolder.ll_layCode.setVisibility(View.VISIBLE);
                } else {
                    adpHolder.ll_layCode.setVisibility(View.GONE);
                }
                adpHolder.rl_paymentCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The current visibility decides the new flag: hidden sets it true, shown
                        // sets it false. notifyDataSetChanged then rebinds all rows, and the
                        // showQRCode check above applies the flag.
                        if (adpHolder.ll_layCode.getVisibility() == View.GONE) {
                            retDataBean.setShowQRCode(true);
                        } else {
                            retDataBean.setShowQRCode(false);
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            // The listener is attached only when the prompt text is showing, which happens for an
            // empty entry or an entry without codeUrl.
            if (adpHolder.tv_codeUrl.getVisibility() == View.VISIBLE) {
                adpHolder.tv_codeUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.inDialog();
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up each view once per inflated row, so binding only changes content and visibility.
     */
    private class MyQRCodeAdpHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_paymentCode;
        private TextView tv_paymentCode;
        private TextView tv_paymentRight;
        private ImageView iv_codeUrl;
        private TextView tv_codeUrl;
        private LinearLayout ll_layCode;
        private TextView tv_paymentCode1;

        public MyQRCodeAdpHolder(View view) {
            super(view);
            rl_paymentCode = (RelativeLayout) view.findViewById(R.id.rl_paymentCode);
            tv_paymentCode = (TextView) view.findViewById(R.id.tv_paymentCode);
            tv_paymentRight = (TextView) view.findViewById(R.id.tv_paymentRight);
            iv_codeUrl = (ImageView) view.findViewById(R.id.iv_codeUrl);
            tv_codeUrl = (TextView) view.findViewById(R.id.tv_codeUrl);
            ll_layCode = (LinearLayout) view.findViewById(R.id.ll_layCode);
            tv_paymentCode1 = (TextView) view.findViewById(R.id.tv_paymentCode1);
        }
    }
}
