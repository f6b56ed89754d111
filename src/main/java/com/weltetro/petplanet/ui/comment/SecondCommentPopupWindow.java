/*
 * Shows the replies under one top-level comment in a popup at the bottom of the screen, and lets
 * the user post a reply. show inflates the layout, binds the views and then calls handView.
 * handView adds a header that describes the top-level comment, sets up the paged list and requests
 * page 1. Later pages load as the list scrolls to its end. Tapping the input bar or a reply opens
 * an InputDialog, and the text the user enters there goes to commitCommentTxt. A successful post
 * is inserted at the top of the list, adds one to the reply count and is passed to
 * OnClickListener.onSecondCommentSuccess with the group position given at construction.
 */
package com.weltetro.petplanet.ui.comment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.utils.DensityUtils;
import com.common.widgets.popupwindow.CustomPopWindow;
import com.common.widgets.progress.MyProgressBar;
import com.common.widgets.toast.MyToast;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.keyboard.qq.QqUtils;
import com.keyboard.widget.EmoticonsEditText;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.getcomment.GetCommentListResBean;
import com.weltetro.petplanet.beans.getcomment.GetSecondCommentReqBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.presenter.CommentPresenter;
import com.weltetro.petplanet.ui.comment.inputdialog.InputDialog;
import com.weltetro.petplanet.ui.cview.HeaderView;
import com.weltetro.petplanet.ui.petinfo.PetInfoActivity;
import com.weltetro.petplanet.utils.ExpressionUtils;
import com.weltetro.petplanet.utils.Utils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论二级页面
 */
public class SecondCommentPopupWindow {
    public static final int CHILD_LIMIT = 2;

    /**
     * Only stores the arguments and creates the presenter. No view exists until show runs.
     */
    public SecondCommentPopupWindow(FragmentActivity context, int groupPosition, VideoInfoBean videoItem, View anchor,
                                    GetCommentListResBean dataBean, OnClickListener listener) {
        this.context = context;
        this.groupPosition = groupPosition;
        this.videoItem = videoItem;
        this.anchor = anchor;
        this.dataBean = dataBean;
        this.listener = listener;
        commentPresenter = new CommentPresenter(context);
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_comment_second, null);
        // Binding has to come before handView, because handView and everything it starts use the
        // bound fields.
        unbinder = ButterKnife.bind(this, view);
        handView();
        int h = Utils.getDisplayHeight(context);
        // The popup is full width and 0.618 of the display height, cast down to an int. For
        // example, a 1920 px display gives 1186 px.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, (int) (h * 0.618f))
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .enableOutsideTouchableDissmiss(true)//对外点击是否消失
                .setOutsideTouchable(false)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                .create()
                //弹出popWindow
                .showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    //头部
    class ListHeaderView {
        @BindView(R.id.header_view)
        HeaderView mHeaderView;
        @BindView(R.id.user_name_txt)
        TextView mUserNameTxt;
        @BindView(R.id.sex_img)
        ImageView mSexImg;
        @BindView(R.id.pet_type_txt)
        TextView mPetTypeTxt;
        @BindView(R.id.follow_layout)
        LinearLayout mFollowLayout;
        @BindView(R.id.content_txt)
        TextView mContentTxt;

        /**
         * Binds the header row's own views, which are separate from the popup's fields bound in
         * show.
         */
        ListHeaderView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.header_view, R.id.user_name_txt})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.header_view:
                case R.id.user_name_txt:
                    // Both views open the page of the author of the top-level comment, not the
                    // page of any reply's author.
                    userPage(dataBean.getPet_id());
                    break;
                default:
                    break;
            }
        }

        /**
         * Fills the header only from dataBean, so the header shows the top-level comment.
         */
        public void setValues() {
            mHeaderView.setValues(dataBean.getIcon() + "");
            mUserNameTxt.setText(dataBean.getPet_name());
            Drawable drawable = null;
            if (dataBean.getMember_type() == 2) {//官方
                drawable = context.getResources().getDrawable(R.drawable.official_icon);
            }
            // When member type is not 2, drawable stays null and any end icon already set on the
            // name is cleared.
            mUserNameTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            mUserNameTxt.setCompoundDrawablePadding(DensityUtils.Dp2px(context, 4));
            // An empty or null content hides the text view completely, so it takes no space.
            if (!TextUtils.isEmpty(dataBean.getContent())) {
                mContentTxt.setVisibility(View.VISIBLE);
                ExpressionUtils.setContent(mContentTxt, dataBean.getContent());
            } else {
                mContentTxt.setVisibility(View.GONE);
            }
            int resId;
            // Only sex 1 gets the man icon. Any other value, 0 included, gets the woman icon.
            if (dataBean.getSex() == 1) {
                resId = R.drawable.man_s;
            } else {
                resId = R.drawable.woman_s;
            }
            mSexImg.setImageResource(resId);
            mPetTypeTxt.setText(dataBean.getBreed() + "");
        }
    }

    private ListHeaderView listHeaderView;

    /**
     * Supplied by the host. It provides the FragmentManager for the input dialog and is told about
     * each posted reply.
     */
    public interface OnClickListener {
        FragmentManager getMyFragmentManager();

        void onSecondCommentSuccess(int groupPosition, GetCommentListResBean.SubComment item);
    }

    private OnClickListener listener;
    private CustomPopWindow customPopWindow;
    private FragmentActivity context;
    private View anchor;
    Unbinder unbinder;
    @BindView(R.id.comment_total_txt)
    TextView commentTotalTxt;
    @BindView(R.id.close_img)
    ImageView closeImg;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.data_page_layout)
    RelativeLayout dataPageLayout;
    @BindView(R.id.comment_recycler_view)
    XRecyclerView commentRecyclerView;
    @BindView(R.id.load_error_txt)
    TextView loadErrorTxt;
    @BindView(R.id.nodata_msg_layout)
    RelativeLayout nodataMsgLayout;
    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @BindView(R.id.comment_edt)
    EmoticonsEditText commentEdt;
    @BindView(R.id.button_layout)
    RelativeLayout buttonLayout;
    private SecondCommentAdapter adapter;
    /**
     * This is both the page size sent to the server and the threshold used to decide whether more
     * pages exist.
     */
    private final int PAGE_LIMIT = 20;
    /**
     * The number of the next page to request. It starts at 1 and goes up only after a page that is
     * not empty.
     */
    private int currentPage = 1;
    private List<GetCommentListResBean.SubComment> commentList = new ArrayList<>();
    private String hintText = "说点什么...";
    /**
     * commentId is the reply being answered. When it is empty, the new comment goes to the
     * top-level comment.
     */
    private String firstcommentid = "", commentId = "";
    /**
     * Set while a post is in flight, so that closing the input dialog does not submit the same
     * text twice.
     */
    private boolean isCommentRequesting;//是否在提交评论中

    private int groupPosition;//一级评论的position
    private VideoInfoBean videoItem;//评论对象
    private GetCommentListResBean dataBean;//一级评论

    private void handView() {
        // header
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_comment_second_header, null);
        listHeaderView = new ListHeaderView(view);
        // The header is added as a list header, so it scrolls together with the replies.
        commentRecyclerView.addHeaderView(view);
        setCommentCount();

        commentRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false));
        // Pull-to-refresh is off. onRefresh below still resets to page 1 if it is ever called.
        commentRecyclerView.setPullRefreshEnabled(false);
        commentRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getChildCommentList();
            }

            @Override
            public void onLoadMore() {
                getChildCommentList();
            }
        });

        // The header is filled and an empty adapter is attached before the first request, so the
        // list exists when the page arrives.
        listHeaderView.setValues();
        setList();
        getChildCommentList();

        QqUtils.initEmoticonsEditText(commentEdt);
    }

    /**
     * 设置评论数量
     */
    private void setCommentCount() {
        // A count of 5, for example, shows as "5条回复".
        commentTotalTxt.setText(String.format("%s条回复", "" + dataBean.getSub_comment_count()));
    }

    /**
     * The close icon dismisses the popup. The input bar and the button both open the same input
     * dialog.
     */
    @OnClick({R.id.close_img, R.id.comment_edt, R.id.button_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                dismiss();
                break;
            case R.id.comment_edt://点击输入框
            case R.id.button_layout://评论
                showCommentEdt();
                break;
            default:
                break;
        }
    }

    /**
     * The first call creates the adapter around the shared commentList. Later calls hand the same
     * list back to the adapter so it shows changes made to the list in place.
     */
    private void setList() {
        if (adapter == null) {
            adapter = new SecondCommentAdapter(context, videoItem, dataBean, commentList, new SecondCommentAdapter.OnClickListener() {
                @Override
                public void toUserPage(String petId) {
                    userPage(petId);
                }

                @Override
                public void onItemClick(int position, GetCommentListResBean.SubComment item) {
                    // Tapping a reply makes it the target of the next post and changes the dialog
                    // hint to name its author.
                    commentId = item.getComment_id();
                    hintText = "回复" + item.getPet_name();
                    showCommentEdt();
                }

                @Override
                public void onFabulous(String commentId, int type, int position) {

                }

                @Override
                public void onGetChildCommentList(int groupPosition, GetCommentListResBean.SubComment item) {

                }
            });
            commentRecyclerView.setAdapter(adapter);
        } else {
            adapter.setList(commentList);
        }
    }

    /**
     * 用户详情
     */
    private void userPage(String petId) {
        PetInfoActivity.jump(context, petId);
    }

    /**
     * Uses currentPage as the page to fetch. The callbacks advance it, so calls must not overlap
     * if pages are to stay in order.
     */
    private void getChildCommentList() {
        if (videoItem == null) {
            return;
        }
        GetSecondCommentReqBean params = new GetSecondCommentReqBean();
        params.setParent_id(dataBean.getComment_id());
        params.setPage(currentPage);
        params.setLimit(PAGE_LIMIT);
        RetrofitManager.getInstance().createService(ServerApi.class).getSecondCommentList(params).compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<List<GetCommentListResBean.SubComment>>(null, false) {
                    @Override
                    public void onSuccess(ResponseBean<List<GetCommentListResBean.SubComment>> data) {
                        // dismiss unbinds the views and sets these fields to null. A response that
                        // arrives after the popup has closed is dropped here.
                        if (commentRecyclerView == null) {
                            return;
                        }
                        // Ends the footer's loading state in each outcome, so another load-more
                        // can fire.
                        commentRecyclerView.loadMoreComplete();
                        List<GetCommentListResBean.SubComment> list = data.getData();
                        if (list != null && list.size() > 0) {
                            // A full page of 20 means more may follow. A page of 7, for example,
                            // means the end has been reached.
                            if (list.size() < PAGE_LIMIT) {
                                commentRecyclerView.setNoMore(true);
                            } else {
                                commentRecyclerView.setNoMore(false);
                            }
                            // A fresh page 1 replaces whatever the list held before, so a reload
                            // does not show the replies twice.
                            if (currentPage == 1 && commentList != null && commentList.size() > 0) {
                                commentList.clear();
                            }
                            showPage();
                            // The page counter moves on only after a page with data, so a failed
                            // or empty load asks for the same page again.
                            currentPage++;
                            commentList.addAll(list);
                            setList();
                        } else {
                            // An empty first page shows the empty-state message. An empty later
                            // page only marks the list as finished.
                            if (currentPage == 1) {
                                showCommentLoadError("暂无评论");
                            } else {
                                commentRecyclerView.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onBusFail(int code, String message) {
                        if (commentRecyclerView == null) {
                            return;
                        }
                        commentRecyclerView.loadMoreComplete();
                        // On failure, page 1 shows the empty-state layout, while a failed later
                        // page keeps the loaded replies and shows a toast.
                        if (currentPage == 1) {
                            showCommentLoadError("暂无评论");
                        } else {
                            showToast("加载失败");
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (commentRecyclerView == null) {
                            return;
                        }
                        commentRecyclerView.loadMoreComplete();
                        if (currentPage == 1) {
                            showCommentLoadError("暂无评论");
                        } else {
                            showToast("加载失败");
                        }
                    }
                });
    }

    private void showPage() {
        commentRecyclerView.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
    }

    /**
     * The list stays visible so that the header is still shown above the empty-state message.
     */
    private void showCommentLoadError(String errorMsg) {//暂无评论
        commentRecyclerView.setVisibility(View.VISIBLE);
        commentRecyclerView.setPadding(0, 0, 0, 0);
        nodataMsgLayout.setVisibility(View.VISIBLE);
        loadErrorTxt.setText("" + errorMsg);
        progressbarLayout.setVisibility(View.GONE);
    }

    /**
     * Does something only while the popup is showing. The views are unbound first, so late
     * callbacks meet null fields and return early.
     */
    public void dismiss() {
        if (customPopWindow != null && customPopWindow.isShowing()) {
            unbinder.unbind();
            customPopWindow.onDismiss();
        }
    }

    /**
     * 设置图片列表
     */
    public void setImgList(List<LocalMedia> imgList) {
        // Does nothing until the input dialog has been created by showCommentEdt.
        if (inputDialog != null) {
            inputDialog.setImgList(imgList);
        }
    }

    private InputDialog inputDialog;

    protected void showToast(String content) {
        MyToast.getInstance().showToast(context, content);
    }

    /**
     * A single dialog is reused until a post succeeds, and it is prefilled with the text the input
     * bar holds at that moment.
     */
    public void showCommentEdt() {
        if (inputDialog == null) {
            inputDialog = new InputDialog();
        }
        inputDialog.showDialog(listener.getMyFragmentManager(), InputDialog.TYPE_COMMENT, false, hintText, commentEdt.getText().toString(),
                new InputDialog.OnDismissListener() {

                    @Override
                    public void onDismiss(int inputType, String content, String hintStr, boolean isClick) {
                        //评论
                        commentEdt.setText(content);
                        // isClick separates a send from a plain close. Either way the text is
                        // copied back to the input bar so it is not lost.
                        if (isClick && !isCommentRequesting) {
                            commitComment(content);
                        }
                    }
                });
    }

    /**
     * 提交评论
     */
    public void commitComment(String content) {
        commitCommentTxt(content);
    }

    private CommentPresenter commentPresenter;

    /**
     * 文本评论
     */
    public void commitCommentTxt(String content) {
        // Returns with nothing shown if there is no video item to attach the reply to.
        if (videoItem == null) {
            return;
        }
        MyProgressBar.getInstance().showProgress(context, false);
        isCommentRequesting = true;
        if (commentPresenter == null) {
            commentPresenter = new CommentPresenter(context);
        }
        // The reply goes to the selected reply when there is one. Otherwise it falls back to the
        // id of the top-level comment.
        String commentId2 = commentId;
        if (TextUtils.isEmpty(commentId2)) {
            commentId2 = "" + dataBean.getComment_id();
        }
        commentPresenter.commentSecond("" + videoItem.getTrend_id(), commentId2, content, new CommentPresenter.OnSecondCommentResult() {
            @Override
            public void success(GetCommentListResBean.SubComment data) {
                MyProgressBar.getInstance().dismissProgressDialog();
                // Reached when the popup was closed during the request. Only the count and the
                // host are updated, because the views are gone.
                if (commentEdt == null) {
                    isCommentRequesting = false;
                    dataBean.setSub_comment_count(dataBean.getSub_comment_count() + 1);
                    listener.onSecondCommentSuccess(groupPosition, data);
                    return;
                }
                showPage();
                // Resets the reply target and drops the dialog, so the next post goes to the
                // top-level comment in a new dialog with the new hint.
                commentId = "";
                commentList.add(0, data);
                setList();
                hintText = "说点什么吧";
                isCommentRequesting = false;
                commentEdt.setHint(hintText);
                commentEdt.setText("");
                inputDialog = null;
                showToast("评论成功");
                commentRecyclerView.scrollToPosition(0);
                // Updates the stored count and then redraws the header text from it.
                dataBean.setSub_comment_count(dataBean.getSub_comment_count() + 1);
                setCommentCount();
                listener.onSecondCommentSuccess(groupPosition, data);
            }

            @Override
            public void faild(int status, String msg) {
                MyProgressBar.getInstance().dismissProgressDialog();
                isCommentRequesting = false;
                showToast(msg);
                // After a failure, the dialog opens again with the text kept in the input bar, as
                // long as the popup is still bound.
                if (commentEdt != null) {
                    showCommentEdt();
                }
            }

            @Override
            public void httpfaild() {
                MyProgressBar.getInstance().dismissProgressDialog();
                isCommentRequesting = false;
                showToast("评论失败");
                if (commentEdt != null) {
                    showCommentEdt();
                }
            }
        });
        MyProgressBar.getInstance().showProgress(context, false);
        isCommentRequesting = true;
    }
}
