/*
 * Lists the questions passed in the question_list extra, each with an answer box, and submits the
 * answers once every box has text. Typed text goes into typedAnswers, keyed by row position, so it
 * survives view recycling. canAnswers copies the values in row order into answers, and
 * commitQuestionAnswers sends that list with the pet id. A successful submit returns RESULT_OK and
 * closes the screen.
 */
package com.weltetro.petplanet.ui.createplanet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.planet.QuestionAnswersReqBean;
import com.weltetro.petplanet.beans.planet.QuestionAnswersResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;

import java.util.ArrayList;

public class QuestionsListActivity extends BaseUIActivity {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    /**
     * The raw list from the intent. questions holds the copy that the adapter uses.
     */
    private ArrayList<String> mQuestion_list;

    private ArrayList<String> questions = new ArrayList<>();
    /**
     * Filled only by canAnswers, so commitQuestionAnswers depends on canAnswers running first.
     */
    private ArrayList<String> answers = new ArrayList<>();
    /** Typed answer text by question position, kept apart from the recycled rows. */
    private final SparseArray<String> typedAnswers = new SparseArray<>();
    private CommonAdapter<String> mCommonAdapter;
    /**
     * Colours for the position labels of the first three rows.
     */
    private int[] sbColor = {R.color.color_red_ff6b, R.color.color_orange_fdca,R.color.text_color_blue};

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_questions_list);
        ButterKnife.bind(this);
        showNormalPage();
        initDataAndEvent();
    }

    private void initDataAndEvent() {
        if ( getIntent() != null ) {
            // The caller must supply question_list, because the list is passed to addAll as it is
            // received.
            mQuestion_list = getIntent().getStringArrayListExtra("question_list");
            questions.clear();
            questions.addAll(mQuestion_list);
        }
        mRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        setList();

    }

    private void setList() {
        if ( mCommonAdapter == null ) {
            mCommonAdapter = new CommonAdapter<String>(mContext, R.layout.item_question, questions) {
                @Override
                protected void convert( ViewHolder holder, String item, int position ) {
                    // Each label is the 1-based position with a 0 in front, so position 0 shows 01
                    // and position 2 shows 03.
                    holder.setText(R.id.position_txt, "0" + (position + 1));
                    if ( position <= 2 ) {
                        holder.setTextColor(R.id.position_txt, ContextCompat.getColor(QuestionsListActivity.this.mContext, sbColor[ position ]));
                    }
                    holder.setText(R.id.tv_question, item);
                    // The edit text keeps two tags. The keyed tag holds the position this view
                    // currently shows and is updated on every bind. The plain tag holds the view's
                    // single watcher.
                    final AppCompatEditText editText = holder.itemView.findViewById(R.id.edt_answer);
                    editText.setTag(R.id.edt_answer, position);
                    // The watcher is attached once per view, so a recycled view never carries
                    // several. It reads the keyed tag when the text changes, so it writes to
                    // whichever question the view shows at that moment.
                    if ( editText.getTag() == null ) {
                        TextWatcher watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
                            }

                            @Override
                            public void onTextChanged( CharSequence s, int start, int before, int count ) {
                            }

                            @Override
                            public void afterTextChanged( Editable s ) {
                                typedAnswers.put((Integer) editText.getTag(R.id.edt_answer), s.toString());
                            }
                        };
                        editText.setTag(watcher);
                        editText.addTextChangedListener(watcher);
                    }
                    // setText fires the watcher, which is why the position tag is set first: the
                    // restored text is written back under the correct position. A question with no
                    // answer yet is stored as an empty string.
                    editText.setText(typedAnswers.get(position));
                }
            };
            mRv.setAdapter(mCommonAdapter);
        } else {
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked( View view ) {
        switch ( view.getId() ) {
            case R.id.btn_commit:
                // The request goes out only after canAnswers has rebuilt answers with no empty
                // entry.
                if ( canAnswers() ) {
                    commitQuestionAnswers();
                }
                break;
        }
    }

    /**
     * Refills the answers from the typed answers of every question, in row order. It stops at the first
     * empty one and shows its 1-based number. With no rows it returns true with no answers.
     */
    public boolean canAnswers() {
        answers.clear();
        // The count comes from the adapter, so the check covers every question. Rows never
        // scrolled into view have no entry and fail the check.
        int itemCount = mCommonAdapter.getItemCount();
        if ( itemCount > 0 ) {
            for ( int i = 0; i < itemCount; i++ ) {
                String text = typedAnswers.get(i);
                // Text made only of whitespace counts as empty, and the answers that are kept are
                // trimmed.
                if ( text == null || text.trim().isEmpty() ) {
                    showToast("第" + (i + 1) + "问题答案为空");
                    return false;
                } else {
                    answers.add(text.trim());
                }
            }
        }
        return true;
    }

    public void commitQuestionAnswers() {
        // Sends the answers list as canAnswers last filled it, together with the stored pet id.
        QuestionAnswersReqBean data = new QuestionAnswersReqBean();
        data.setAnswers(answers);
        data.setPet_id(AppConfig.getPetId());
        RetrofitManager.getInstance().createService(ServerApi.class).commitQuestionAnswers(data)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<QuestionAnswersResBean>(this, false) {
                    @Override
                    public void onSuccess(ResponseBean<QuestionAnswersResBean> bean) {
                        // RESULT_OK tells the caller that the submit succeeded before the screen
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        // Both failure callbacks only show the message, and the screen stays open
                        // for another try.
                        showToast(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });
    }
}
