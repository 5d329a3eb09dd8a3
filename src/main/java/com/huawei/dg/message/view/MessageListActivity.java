/*
 * Lists one category of messages for the user named in the "userId" extra, and lets the user open
 * them, mark them all read, or delete a batch. The category comes from the "MessageType" extra.
 * initDate requests the messages through MessageUtil; the callback posts a Message to a
 * main-thread Handler, which hides the loading view and, on success, loads the filtered list into
 * the adapter. A long press enters delete mode, where dataItem maps list positions to checked
 * state and sparseArray maps the same positions to message ids. Status 0 marks an unread row, and
 * each status change is also reported to MessageUtil.
 */
package com.huawei.dg.message.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commoblib.util.ToastUtil;
import com.huawei.dg.message.MessageUtil;
import com.huawei.dg.message.R;
import com.huawei.dg.message.model.MessageNetworkBean;
import com.huawei.dg.message.network.IMessageCallBack;
import com.huawei.dg.message.util.MessageDateContent;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends Activity implements View.OnClickListener,
        MessageListAdapter.OnItemClickListener {
    /**
     * The handler's what codes: success carries the raw response in obj, and failure carries
     * nothing.
     */
    private static final int MSG_ALL = 0x00000000;
    private static final int MSG_FAIL = 0x00000001;
    private Handler handler;
    private ImageView mBack;
    private TextView mTitle;
    private RecyclerView recyclerView;
    private LinearLayout loading;
    private MessageListAdapter messageListAdapter;
    private List<MessageNetworkBean> messages;
    private boolean isEdit;
    private ImageView mCancel;
    private ImageView mClean;
    /**
     * 1 selects "system" messages and any other value selects "helper" messages. Only 1 and 2 set
     * a title.
     */
    private int type;
    /**
     * The number of rows deleted since delete mode was entered. Once it equals itemCount,
     * confirmDeletePlan leaves delete mode.
     */
    private int count;
    private String userId;
    /**
     * Position-to-checked map. It is created by deletePlan and set to null by finishPlanDelete.
     */
    private SparseBooleanArray dataItem;
    /**
     * Position-to-id map. It always gets the same keys as dataItem, so index m names the same
     * position in both.
     */
    private SparseArray<String> sparseArray;
    /**
     * The size of the list from the latest setList, and the target that count and the checked
     * total are compared against.
     */
    private int itemCount;
    private RelativeLayout delLl;
    private TextView delTv;
    private TextView selectTv;
    private TextView cancelTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getColor(R.color.white));
        MessageDateContent.setStatusBarDark(this);
        initViews();
        // Must follow initViews, because initDate attaches listeners to, and sets text on, the
        // views found there.
        initDate();
    }

    private void initViews() {
        mBack = findViewById(R.id.iv_include_back);
        mTitle = findViewById(R.id.tv_include_title);
        recyclerView = findViewById(R.id.message_list);
        loading = findViewById(R.id.loading);
        mCancel = findViewById(R.id.img_cancel);
        mClean = findViewById(R.id.iv_clean);
        delLl = findViewById(R.id.del_ll);
        delTv = findViewById(R.id.del_tv);
        selectTv = findViewById(R.id.select_tv);
        cancelTv = findViewById(R.id.cancel_tv);
    }

    private void initDate() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Defaults to 1, the system category, when the extra is absent.
        type = intent.getIntExtra("MessageType", 1);
        userId = intent.getStringExtra("userId");
        messages = new ArrayList<>();
        mBack.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mClean.setOnClickListener(this);
        selectTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        delTv.setOnClickListener(this);

        setTitle();
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(MessageListActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        // GET data
        MessageUtil.getInstance().getNetWorkMsg(userId, new IMessageCallBack() {
            @Override
            public <T> void onResponse(int responseCode, T responseData) {
                // The callback does no UI work itself. It only packs the result into a Message for
                // the handler.
                Message message = new Message();
                if (responseCode == MessageDateContent.ERROR_CODE_SUCCESS) {
                    message.what = MSG_ALL;
                    message.obj = responseData;
                } else {
                    message.what = MSG_FAIL;
                }
                // Every response reaches the handler, so the loading view is hidden on failure too.
                handler.sendMessage(message);
            }

            @Override
            public <T> void onResponse(int responseCode, T responseData, String api) {
            }
        });
        // A Handler built without arguments binds to the current thread's Looper, here the main
        // thread, so handleMessage may touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                loading.setVisibility(View.GONE);
                handlerMsg(msg);
            }
        };
    }

    /**
     * For any type other than 1 or 2, the title keeps whatever text the view already has.
     */
    private void setTitle() {
        if (type == 1) {
            mTitle.setText(getResources().getString(R.string.message_type1));
        } else if (type == 2) {
            mTitle.setText(getResources().getString(R.string.message_type2));
        }
    }

    /**
     * Removes the checked rows and then clears the selection. SparseBooleanArray iterates its keys
     * in ascending order, so each earlier removal shifts later rows one to the left. Example: with
     * positions 1 and 3 checked, position 1 is removed first, then key 3 becomes 3 - 1 = 2, which
     * is where the old row 3 now sits.
     */
    private void confirmDeletePlan() {
        List<String> intList = new ArrayList<>();
        // The number of rows already removed in this pass, subtracted from each later key.
        int number = 0;
        for (int m = 0; m < dataItem.size(); m++) {
            int key = dataItem.keyAt(m);
            if (dataItem.get(key)) {
                if (messageListAdapter != null) {
                    // positions shift left after each removal
                    key = key - number;
                    MessageNetworkBean messageItem = messages.get(key);
                    // setCount must run while the row still exists and has its old status, so an
                    // unread row lowers the unread count before it is removed.
                    setCount(messageItem, -1);
                    messageListAdapter.removeData(key);
                    number++;
                    count++;
                    key = sparseArray.keyAt(m);
                    intList.add(sparseArray.get(key));
                }
            }
        }
        // cancel empties both maps, so delete mode stays usable for another selection unless every
        // loaded row is now gone.
        cancel();
        if (count == itemCount) {
            finishPlanDelete();
        }
    }

    /**
     * Leaves delete mode and nulls both maps, so onCheckBoxSelect, select, cancel and
     * confirmDeletePlan depend on deletePlan running again before they are reached.
     */
    private void finishPlanDelete() {
        dataItem = null;
        sparseArray = null;
        mCancel.setVisibility(View.GONE);
        delLl.setVisibility(View.GONE);
        mBack.setVisibility(View.VISIBLE);
        messageListAdapter.cancelAll();
        setTitle();
        if (messageListAdapter != null) {
            messageListAdapter.showCheckBox(false);
            messageListAdapter.disableItemClick(true);
        }
    }

    /**
     * Checks every row and rebuilds both maps from positions 0 to size - 1. Example: with 3
     * messages, dataItem gets keys 0, 1 and 2 set to true, and sparseArray holds their ids. The
     * toggle then switches to cancel-all.
     */
    private void select() {
        if (messageListAdapter != null) {
            messageListAdapter.selectAll();
            //add isSelected true
            dataItem.clear();
            sparseArray.clear();
            delTv.setAlpha(1f);
            mTitle.setText(getResources().getString(R.string.had_selected_count, messages.size()));
            for (int m = 0; m < messages.size(); m++) {
                dataItem.put(m, true);
                sparseArray.put(m, messages.get(m).getId());
            }
            cancelAll();
        }
    }

    /**
     * Shows the select-all button and hides cancel-all. This state is used whenever not every row
     * is checked.
     */
    private void selectAll() {
        selectTv.setVisibility(View.VISIBLE);
        cancelTv.setVisibility(View.GONE);
    }

    /**
     * Unchecks everything and dims the delete button to half alpha to mark that there is nothing
     * selected to act on.
     */
    private void cancel() {
        dataItem.clear();
        sparseArray.clear();
        if (messageListAdapter != null) {
            messageListAdapter.cancelAll();
            delTv.setAlpha(0.5f);
            mTitle.setText(getResources().getString(R.string.not_selected));
            selectAll();
        }
    }

    /**
     * The opposite toggle state, used once every loaded row is checked.
     */
    private void cancelAll() {
        selectTv.setVisibility(View.GONE);
        cancelTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_include_back) {
            finish();
        } else if (id == R.id.img_cancel) {
            finishPlanDelete();
        } else if (id == R.id.del_tv) {
            confirmDeletePlan();
        } else if (id == R.id.select_tv) {
            select();
        } else if (id == R.id.cancel_tv) {
            cancel();
        } else if (id == R.id.iv_clean) {
            setRed();
        }
    }

    //all red
    private void setRed() {
        // Counts unread rows. With none, only a toast appears. Otherwise a confirmation dialog
        // that back and outside taps cannot dismiss runs redAll on confirm.
        int statusNumber = 0;
        for (MessageNetworkBean item: messages) {
            if (item.getStatus() == 0) {
                statusNumber++;
            }
        }
        if (statusNumber == 0) {
            ToastUtil.showToast(this,
                    getResources().getString(R.string.no_red_msg));
        } else {
            RedAllDialog dialog = new RedAllDialog();
            dialog.setDialogClickListener(new RedAllDialog.OnDialogClickListener() {
                @Override
                public void dialogCancel() {
                    dialog.dismiss();
                }

                @Override
                public void dialogEnsure() {
                    dialog.dismiss();
                    redAll();
                }
            });
            dialog.setCancelable(false);
            dialog.show(getFragmentManager(), "");
        }
    }

    /**
     * Each row goes through setCount before its status becomes 1, because setCount lowers the
     * unread number only while the status still reads 0. Example: with 2 unread rows out of 5, the
     * number is lowered twice.
     */
    private void redAll() {
        for (MessageNetworkBean item: messages) {
            setCount(item, 1);
            item.setStatus(1);
        }
        messageListAdapter.update(messages);
        ToastUtil.showToast(this, getResources().getString(R.string.red_msg));
    }

    /**
     * Enters delete mode: resets count and creates fresh maps, which the checkbox, select and
     * confirm paths need. Delete starts dimmed with no row checked.
     */
    private void deletePlan() {
        count = 0;
        dataItem = new SparseBooleanArray();
        sparseArray = new SparseArray<>();
        mBack.setVisibility(View.GONE);
        mCancel.setVisibility(View.VISIBLE);
        delLl.setVisibility(View.VISIBLE);
        delTv.setAlpha(0.5f);
        mTitle.setText(getResources().getString(R.string.not_selected));
        if (messageListAdapter != null) {
            messageListAdapter.showCheckBox(true);
            messageListAdapter.disableItemClick(false);
        }
    }

    /**
     * updateCount is passed to MessageUtil.updateStatus as given: 1 when a row is read and -1 when
     * it is deleted. Separately, an unread row lowers MessageUtil's message number by one. Callers
     * must call this before changing the row's status.
     */
    private void setCount(MessageNetworkBean messageItem, int updateCount) {
        MessageUtil.getInstance().updateStatus(messageItem.getId(), updateCount);
        if (messageItem.getStatus() == 0) {
            MessageUtil.getInstance().setCount(MessageUtil.getMsgNum() - 1,
                    this);
        }
    }


    /**
     * Only MSG_ALL has data to show. For MSG_FAIL, the handler's hiding of the loading view is the
     * only effect.
     */
    private void handlerMsg(Message msg) {
        switch (msg.what) {
            case MSG_ALL:
                setList(msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * The first load creates the adapter and attaches it along with the click listener. Later
     * loads pass the new list to the existing adapter.
     */
    private <T> void setList(T response) {
        if (type == 1) {
            messages = MessageUtil.getInstance().getMsg(response, "system");
        } else {
            messages = MessageUtil.getInstance().getMsg(response, "helper");
        }
        if (messageListAdapter != null) {
            itemCount = messages.size();
            messageListAdapter.update(messages);
        } else {
            messageListAdapter = new MessageListAdapter(this, messages);
            messageListAdapter.setItemClickListener(this);
            recyclerView.setAdapter(messageListAdapter);
        }
        // Set after either branch, so the delete-mode comparisons use the size of the list just
        // loaded.
        itemCount = messages.size();
    }

    /**
     * item click
     *
     * @param view     view
     * @param position position
     */
    @Override
    public void onItemClick(View view, int position) {
        // Marks the row read, with setCount called while the status is still 0, and refreshes the
        // adapter. It then reports the detail view with the type and message id, and opens
        // MessageDetailActivity with the "cont" and "title" extras it reads.
        setCount(messages.get(position), 1);
        messages.get(position).setStatus(1);
        messageListAdapter.update(messages);
        //bi
        MessageUtil.getInstance().setBi(MessageDateContent.TYPE_MESSAGE_DETAIL, type, messages.get(position).getId());
        Intent intent = new Intent(this, MessageDetailActivity.class);
        intent.putExtra("cont", messages.get(position).getContent());
        intent.putExtra("title", messages.get(position).getTitle());
        startActivity(intent);
    }

    /**
     * long-item click
     *
     * @param view     view
     * @param position position
     */
    @Override
    public void onItemLongClick(View view, int position) {
        // A long press on any row enters delete mode without checking that row.
        deletePlan();
    }

    /**
     * select status
     *
     * @param id       id
     * @param position position
     * @param click    click
     */
    @Override
    public void onCheckBoxSelect(String id, int position, boolean click) {
        // Unchecking stores false instead of removing the key, so the count below tests values,
        // not the map size. Example: 5 rows with positions 2 and 4 checked give select = 2; the
        // title shows 2, and the select-all button stays visible because 2 is not 5.
        dataItem.put(position, click);
        sparseArray.put(position, id);
        int select = 0;
        for (int m = 0; m < dataItem.size(); m++) {
            int key = dataItem.keyAt(m);
            if (dataItem.get(key)) {
                select++;
            }
        }
        if (select != 0) {
            delTv.setAlpha(1f);
            mTitle.setText(getResources().getString(R.string.had_selected_count, select));
            if (select == itemCount) {
                cancelAll();
            } else {
                selectAll();
            }
        } else {
            delTv.setAlpha(0.5f);
            mTitle.setText(getResources().getString(R.string.not_selected));
            selectAll();
        }
    }
}
