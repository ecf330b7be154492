package com.example.zzproducts.ui.activity.infors;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.db.DbHelper;
import com.example.zzproducts.model.db.GreenDaoBean;
import com.example.zzproducts.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Chat with one party: "servic" "4" customer service, "5" a row of the message list, "6" an order's
 * shipper or receiver (SP chatId/chatName). There is no chat endpoint: the last message sent is kept
 * as the conversation's row in the local message list (DbHelper), which Fragment_ims shows.
 */
public class Chatmessage extends BaseActivity implements View.OnClickListener {

    private TextView mTvChatContent;
    private EditText mEtChatMessage;
    private String ids;
    private String name;
    private String image;
    private GreenDaoBean row;

    @Override
    protected int setView() {
        return R.layout.activity_chatmessage;
    }

    @Override
    protected void init() {
        TextView tvChatName = findViewById(R.id.tv_chat_name);
        mTvChatContent = findViewById(R.id.tv_chat_content);
        mEtChatMessage = findViewById(R.id.et_chat_message);
        findViewById(R.id.image_chat_fish).setOnClickListener(this);
        findViewById(R.id.but_chat_send).setOnClickListener(this);
        String servic = getIntent().getStringExtra("servic");
        if ("5".equals(servic)) {
            name = getIntent().getStringExtra("chatName");
            image = getIntent().getStringExtra("chatTop");
        } else if ("6".equals(servic)) {
            ids = SPUtils.getString(this, "chatId", null);
            name = SPUtils.getString(this, "chatName", null);
        }
        if (name == null) {
            name = "客服";
        }
        if (ids == null) {
            ids = name;
        }
        // A row of the list is found by its name, the others by ids
        for (GreenDaoBean bean : DbHelper.getDbHelper().query()) {
            if (ids.equals(bean.getIds()) || "5".equals(servic) && name.equals(bean.getName())) {
                row = bean;
                ids = bean.getIds();
                mTvChatContent.setText(bean.getTime() + " " + bean.getContent() + "\n");
            }
        }
        tvChatName.setText(name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_chat_fish:
                finish();
                break;
            case R.id.but_chat_send:
                String content = mEtChatMessage.getText().toString().trim();
                if (content.isEmpty()) {
                    return;
                }
                String time = new SimpleDateFormat("HH:mm").format(new Date());
                mTvChatContent.append(time + " " + content + "\n");
                mEtChatMessage.setText("");
                // One row per conversation, holding its last message
                if (row != null) {
                    DbHelper.getDbHelper().delete(row);
                }
                row = new GreenDaoBean();
                row.setIds(ids);
                row.setName(name);
                row.setContent(content);
                row.setTime(time);
                row.setImage(image);
                DbHelper.getDbHelper().insert(row);
                break;
        }
    }
}
