package com.telnodex.colorelax.ui.album;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnodex.colorelax.Definition;
import com.telnodex.colorelax.R;
import com.telnodex.colorelax.model.AblumBean;
import com.telnodex.colorelax.model.Painting;
import com.telnodex.colorelax.network.NetWorkManager;
import com.telnodex.colorelax.network.SimpleObserver;
import com.telnodex.colorelax.ui.BaseFullScreenActivity;
import com.telnodex.colorelax.utils.GlideImgManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The paintings of one type (extras typeName, type, position, url), loaded from the server.
 */
public class AlbumTypeActivity extends BaseFullScreenActivity {
    private AlbumListAdatper mAdapter;

    @Override
    public int contentViewId() {
        return R.layout.activity_album_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentViewId());
        int type = getIntent().getIntExtra("type", 0);
        findViewById(R.id.tv_album_type_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_album_type_title)).setText(getIntent().getStringExtra("typeName"));
        GlideImgManager.INSTANCE.loadImg((ImageView) findViewById(R.id.iv_album_type_head), getIntent().getStringExtra("url"));
        mAdapter = new AlbumListAdatper(this, type);
        RecyclerView list = findViewById(R.id.rv_album_type);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(mAdapter);

        String userNo = Definition.USER_BEAN == null ? "0" : Definition.USER_BEAN.getData().getAuth().getUid();
        NetWorkManager.getInstance().getColorRelaxJavaNetApi()
                .getInfo(userNo, "2", String.valueOf(type), "1.4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<AblumBean>() {
                    @Override
                    public void onNext(AblumBean ablumBean) {
                        for (AblumBean.ImageinfoBean section : ablumBean.getImageinfo()) {
                            if (section.getTypeid() == type) {
                                for (AblumBean.ImageinfoBean.ImagelistBean image : section.getImagelist()) {
                                    mAdapter.getItems().add(Painting.from(section, image));
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}
