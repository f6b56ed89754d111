/*
 * Shows a map screen for choosing a community (called a planet in the code) and joining it.
 * Planets near a "longitude,latitude" centre string come from the server into mPlanetDatas. Each
 * one becomes a marker whose stored object is its list index, and that index drives the marker
 * highlight and the detail panel. Keyword search, QR scanning, dragging the map and the location
 * button each set lastLocation, keyWord, currentCommunityId and eventType, then call
 * getNearbyPlanet. The next button runs a chain: the membership check, then the distance check,
 * then the join request. The presenter's onSuccess callback then finishes the screen based on the
 * "FORM" extra.
 */
package com.weltetro.petplanet.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.common.utils.DensityUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.dialog.DialogUtil;
import com.common.widgets.dialog.OnDialogClickListener;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.checkprogress.CheckProgressResBean;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.beans.planet.NearByPlanerReqBean;
import com.weltetro.petplanet.beans.planet.NearByPlanetResBean;
import com.weltetro.petplanet.beans.planet.SearchPlanetReqBean;
import com.weltetro.petplanet.beans.planet.SearchPlanetResBean;
import com.weltetro.petplanet.beans.register.RegisterReqBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.eventbus.PlanetPageRefreshEvent;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.ui.createplanet.CheckProgressPresenter;
import com.weltetro.petplanet.ui.createplanet.CheckProgressView;
import com.weltetro.petplanet.ui.createplanet.CreatePlanetActivity;
import com.weltetro.petplanet.ui.main.HomeActivity;
import com.weltetro.petplanet.ui.scanqrcode.ScanQrCodeActivity;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.utils.ScreenUtil;
import com.weltetro.petplanet.utils.SystemUtils;
import com.weltetro.petplanet.utils.ThreadManager;
import com.weltetro.petplanet.utils.Utils;
import com.weltetro.petplanet.widget.CornerImageView;
import com.weltetro.petplanet.widget.MySearchView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Acts as its own listener for map clicks, camera moves, marker clicks and location fixes, and for
 * the results of both presenters. All of these callbacks read and write the shared selection and
 * query fields declared below.
 */
public class SelectPlanetActivity extends BaseUIActivity implements SaveMemberInfoView, AMap.OnMapClickListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.OnMyLocationChangeListener, CheckProgressView {

    @BindView(R.id.searchView)
    MySearchView mSearchView;
    @BindView(R.id.go_home_btn)
    Button mGoHomeBtn;
    @BindView(R.id.ll_search_layout)
    LinearLayout mLlSearchLayout;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.planet_img)
    CornerImageView mPlanetImg;
    @BindView(R.id.tv_community_name)
    TextView mTvCommunityName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_member)
    TextView mTvMember;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rv_search_result)
    RecyclerView mRvSearchResult;
    @BindView(R.id.buttom_layout)
    FrameLayout mButtomLayout;
    @BindView(R.id.ll_unSelected_planet)
    LinearLayout mLlUnSelectedPlanet;
    @BindView(R.id.next_btn)
    Button mNextBtn;
    @BindView(R.id.ll_selected_planet)
    LinearLayout mLlSelectedPlanet;
    @BindView(R.id.create_planet_btn)
    Button mCreatePlanetBtn;


    /**
     * Fetched once from the MapView in setUpMap. All later map calls go through it.
     */
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * Sends the join request. It reports back through onSuccess and onFailed.
     */
    private SaveMemberInfoPresenter mSaveMemberInfoPresenter;
    /**
     * Set only on the location-button path, when the marker load finishes and a fix is available.
     */
    private LatLng mMyLatlng;
    /**
     * Used by jump for both of its possible targets. That is, it is the request code whether this
     * screen or the home screen is opened.
     */
    public static final int SELECT_PLANENT_REQUEST_CODE = 3300;
    /**
     * Matched in onActivityResult to pick out the scanner's result.
     */
    private static final int QR_CODE = 69;

    /**
     * Holds the latest non-empty nearby result. Its positions are the indexes stored on markers
     * and held in currentPlanet.
     */
    List<NearByPlanetResBean> mPlanetDatas = new ArrayList<>();

    /**
     * Device position as "longitude,latitude". It is null until the first call to
     * onMyLocationChange.
     */
    private String myLocation;
    /**
     * Centre sent as the location of the nearby request. It follows the camera and is also
     * overwritten by a search-result click and by the location button.
     */
    private String lastLocation;
    private LatLng mLatLng1;
    private LatLng mLatLng2;
    /**
     * Index into mPlanetDatas of the selected planet. -1 means nothing is selected and shows the
     * unselected panel.
     */
    private int currentPlanet;
    /**
     * The planet last shown in the detail panel. The join checks read their ids, names and
     * distances from it.
     */
    private NearByPlanetResBean mNearByPlanetResBean;
    /**
     * Sent as a filter on nearby requests and as the community joined by joinplanet. An empty
     * string clears the filter.
     */
    private String currentCommunityId;
    private int eventType;  //0 移动地图  1：搜索   2：扫描二维码  3：待加入
    /**
     * Set only by the close button, so that finish skips setting RESULT_OK.
     */
    private boolean isCloseClick;
    /**
     * Search text sent with both search and nearby requests. An empty string clears the filter.
     */
    private String keyWord;

    //是否点击定位按钮
    private boolean isLocationClick;
    /**
     * Set by a touch drag on the map. It is cleared once a marker load completes, or when a drag
     * ends too close to its start.
     */
    private boolean isMove;
    private CheckProgressPresenter mProgressPresenter;

    /**
     * Asks for location permission first. If the listener reports at least one permission, it
     * opens this screen for a result with FORM 1. Otherwise it opens the home screen with the same
     * request code.
     */
    public static void jump(FragmentActivity context){
        new LocationPermissionUtil(context, new LocationPermissionUtil.LocationPermissionListener() {
            @Override
            public void onComplete(ArrayList<Permission> permissions) {
                if(permissions.size()>0){
                    Bundle bundle = new Bundle();
                    bundle.putInt("FORM",1);
                    PageController.getInstance().startActivityForResult(context,SelectPlanetActivity.class,bundle,SELECT_PLANENT_REQUEST_CODE);
                }else{
                    PageController.getInstance().startActivityForResult(context,HomeActivity.class,SELECT_PLANENT_REQUEST_CODE);
                }
            }
        }).requestPermissions();
    }

    /**
     * Same permission step as jump, but starts this screen without a result and with FORM 2. If no
     * permission is reported, nothing opens.
     */
    public static void jump2(Fragment context){
        new LocationPermissionUtil(context, new LocationPermissionUtil.LocationPermissionListener() {
            @Override
            public void onComplete(ArrayList<Permission> permissions) {
                if(permissions.size()>0){
                    Intent intent = new Intent(context.getActivity(), SelectPlanetActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("FORM",2);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        }).requestPermissions();
    }


    /**
     * ButterKnife must bind before mMapView is used. MapView.onCreate must run before setUpMap
     * calls getMap. The style assets are read off the UI thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_planet);
        ButterKnife.bind(this);
        showNormalPage();
        mMapView.onCreate(savedInstanceState);
        setUpMap();
        //加载地图样式
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                setCustomMapStyle();
            }
        });
        initDataAndEvent();
    }

    /**
     * Each lifecycle callback is forwarded to the MapView, as the map library requires.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * Every exit except the close button returns RESULT_OK to the caller. This includes the back
     * key, the home button and a successful join.
     */
    @Override
    public void finish() {
        if(!isCloseClick){
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * The "FORM" extra, defaulting to 0. Values 1 to 3 decide where a successful join goes. Value
     * 3 also starts with a community preloaded and skips the first-fix recentering.
     */
    int from;

    /**
     * Wires the search box, the presenters and the search layout's top margin, then handles the
     * FORM 3 entry.
     */
    private void initDataAndEvent() {
        mProgressPresenter = new CheckProgressPresenter(this,this);
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        mSearchView.setTvCancelVisible(false);
        mSearchView.setEdtSearchHintText("请搜索星球");
        // The search action is consumed even when the text is empty, so the keyboard's own
        // handling of the action never runs.
        mSearchView.getEdtSearch().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if(contentNoEmpty(mSearchView.getEdtSearch())){
                    keyWord = getViewContent(mSearchView.getEdtSearch());
                    SystemUtils.hideKeyboard(this,mSearchView.getEdtSearch());
                    // Type 1 marks an explicit search, which is the only kind that shows the
                    // not-found toast.
                    searchPlanet(1);
                    return true;
                }else{
                    showToast("搜索内容不能为空");
                    return true;
                }
            }
            return false;
        });
        mSearchView.getEdtSearch().addTextChangedListener(new MyTextWatcher());
        mSaveMemberInfoPresenter = new SaveMemberInfoPresenter(this,this);
        ((RelativeLayout.LayoutParams)mLlSearchLayout.getLayoutParams()).topMargin = ScreenUtil.getStateBarHeigh(this) + DensityUtils.Dp2px(mContext,28);
        if(getIntent()!=null){
            from = getIntent().getIntExtra("FORM",0);
            // FORM 3 loads the given community straight away with eventType 3. A non-zero
            // eventType makes the first loaded planet get selected once the markers are drawn.
            if(3 == from){
                eventType = 3;
                currentCommunityId = getIntent().getStringExtra("communityId");
                getNearbyPlanet();
            }
        }
    }

    /**
     * Runs the keyword search around myLocation. eventType is set to 1 before the request,
     * whatever its result.
     */
    private void searchPlanet(int type) {
        eventType = 1;
        SearchPlanetReqBean bean = new SearchPlanetReqBean();
        bean.setLocation(myLocation);
        bean.setSearch_key(keyWord);
        RetrofitManager.getInstance().createService(ServerApi.class).searchPlanet(bean).compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<List<SearchPlanetResBean>>(this,false) {
                    @Override
                    public void onSuccess(ResponseBean<List<SearchPlanetResBean>> bean) {
                        if(bean.getData()!=null && bean.getData().size()>0){
                            mRvSearchResult.setVisibility(View.VISIBLE);
                            List<SearchPlanetResBean> datas = bean.getData();
                            // The list is refilled in place because the adapter keeps a reference
                            // to this same list object.
                            searchResults.clear();
                            searchResults.addAll(datas);
                            setList();
                        }else{
                            // When there are no results, the list is hidden. A type 2 search,
                            // triggered by typing, does this silently.
                            mRvSearchResult.setVisibility(View.INVISIBLE);
                            if(type==1){
                                showToast("我们在宇宙中没找到这颗星球");
                            }
                        }

                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * The backing list of mAdapter. It must be mutated, not reassigned, or the adapter would stop
     * seeing updates.
     */
    List<SearchPlanetResBean> searchResults = new ArrayList<>();
    private CommonAdapter<SearchPlanetResBean> mAdapter;

    /**
     * Creates the adapter on the first result. Later results only notify it.
     */
    private void setList() {
        if(mAdapter==null){
            mAdapter = new CommonAdapter<SearchPlanetResBean>(this ,R.layout.item_plant_search,searchResults) {

                @Override
                protected void convert(ViewHolder holder, SearchPlanetResBean bean, int position) {
                    holder.setText(R.id.tv_content,bean.getName());
                    holder.setText(R.id.distance_txt, Utils.getFormatDistance(bean.getDistance()));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Picking a result re-centres the nearby query on that result's
                            // location, drops any community filter and keeps its name as the
                            // keyword. eventType stays at 1 from the search, so the first planet
                            // loaded is then auto-selected.
                            mRvSearchResult.setVisibility(View.INVISIBLE);
                            lastLocation = bean.getLocation();
                            currentCommunityId = "";
                            keyWord = bean.getName();
                            getNearbyPlanet();
                        }
                    });

                }
            };

            mRvSearchResult.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every change that leaves non-empty text starts a type 2 search, so typing issues one request
     * per change. Cleared text sends nothing and leaves the current list as it is.
     */
    @Override
    protected void onAfterTextChanged(Editable s) {
        super.onAfterTextChanged(s);
       if(!contentNoEmpty(mSearchView.getEdtSearch())){
            return;
        }
        keyWord = getViewContent(mSearchView.getEdtSearch());
        searchPlanet(2);

    }


    @Override
    protected boolean hasTitleLayout() {
        return false;
    }

    /**
     * 初始化AMap对象
     */
    private void setUpMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Applies the gesture and location settings and registers this class for the map
        // callbacks.
        mUiSettings = aMap.getUiSettings();

        mUiSettings .setScrollGesturesEnabled(true);//允许滑动
        mUiSettings.setZoomGesturesEnabled(true);//允许手势放大缩小
        mUiSettings.setZoomControlsEnabled(false);//去掉默认缩放按钮
        mUiSettings.setLogoBottomMargin(-80);//隐藏logo
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMyLocationChangeListener(this);
        mUiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        myLocationStyle.interval(1000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.own_positioning));
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        // Any movement away from the touch-down point counts as a drag. It clears the selection on
        // every such move event, and marks the next camera finish as drag-driven.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            private float mX;
            private float mY;

            @Override
            public  void onTouch(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mX = event.getX();
                    mY = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE && (Math.abs(event.getX() - mX) > 0 || Math.abs(event.getY() - mY) > 0)) {
                    isMove = true;
                    currentPlanet = -1;
                    setPlanetData();
                }

            }
        });
    }
    /**
     * Runs on a ThreadManager worker from onCreate: it reads the style files there and hands them
     * to the map on the UI thread. If reading an asset fails, the byte arrays may stay null and are
     * still passed on.
     */
    public void setCustomMapStyle() {
        InputStream styleIs = null;
        InputStream styleExtraIs = null;
        byte[] styleData = null;
        byte[] styleExtraData = null;
        try {
            styleIs = this.getAssets().open("style.data");
            styleData = new byte[styleIs.available()];
            styleIs.read(styleData);
            styleExtraIs = this.getAssets().open("style_extra.data");
            styleExtraData = new byte[styleExtraIs.available()];
            styleExtraIs.read(styleExtraData);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (styleIs != null) {
                    styleIs.close();
                }
                if (styleExtraIs != null) {
                    styleExtraIs.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions();
        customMapStyleOptions.setEnable(true);
        customMapStyleOptions.setStyleData(styleData);
        customMapStyleOptions.setStyleExtraData(styleExtraData);
        // The options go back to the UI thread, where every other aMap call in this class is made.
        runOnUiThread(() -> aMap.setCustomMapStyle(customMapStyleOptions));
    }
    /**
     * 获取附近的星球信息
     */
    public void getNearbyPlanet(){
        NearByPlanerReqBean bean = new NearByPlanerReqBean();
        bean.setPet_id(AppConfig.getPetId());
        bean.setLocation(lastLocation);
        bean.setMy_location(myLocation);
        bean.setSearch_key(keyWord);
        bean.setCommunity_id(currentCommunityId);
        RetrofitManager.getInstance().createService(ServerApi.class).getNearbyPlanet(bean).compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<List<NearByPlanetResBean>>(this,false) {
                    @Override
                    public void onSuccess(ResponseBean<List<NearByPlanetResBean>> bean) {
                        // After a drag, eventType drops to 0, so the redraw does not auto-select a
                        // planet.
                        if(isMove){
                            eventType = 0;
                        }
                        // An empty reply keeps the previous list and markers on the map.
                        if(bean.getData()!=null && bean.getData().size()>0){
                            List<NearByPlanetResBean> mDatas = bean.getData();
                            mPlanetDatas.clear();
                            mPlanetDatas.addAll(mDatas);
                            addMarkersToMap();
                        }
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }
    /**
     * Join succeeded. The stored user info is updated, then FORM 1 goes to the home screen, while
     * FORMs 2 and 3 post a refresh event. Both then finish. With FORM 0 the screen stays open.
     */
    @Override
    public void onSuccess(ResponseBean<LoginResBean> bean) {
        if(bean.getData()==null){
            return;
        }
        AppConfig.upDateUserInfo(mContext,bean.getData());

        if(from==1){
            PageController.getInstance().startActivity(mContext, HomeActivity.class);
            finish();
        }else if(from==2||from==3){
            EventBusUtils.sendEvent(new PlanetPageRefreshEvent());
            finish();
        }

    }

    @Override
    public void onFailed(String msg) {
        showToast(msg);
    }

    /**
     * A check_process of 3 blocks creating a planet. Any other value opens the create screen. A
     * null data field does nothing.
     */
    @Override
    public void onResultSuccess(ResponseBean<CheckProgressResBean> bean) {
        if(bean.getData()!=null){
            if(bean.getData().getCheck_process()==3){
                showToast("您不能开垦星球了");
            }else{
                CreatePlanetActivity.jump(this);
            }
        }
    }

    @Override
    public void onResultFailed(String msg) {
        showToast(msg);
    }

    /**
     * A tap on empty map deselects. Marker taps go to onMarkerClick instead.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        currentPlanet = -1;
        setPlanetData();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Locations are kept as "longitude,latitude" strings, the same order as myLocation and the
        // server's getLocation values. mLatLng1 keeps where a drag started.
        if(!isMove || mLatLng1 == null){
            // Outside a drag, the start point follows the camera on every change. During a drag it
            // freezes at the first value.
            mLatLng1 = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        }
        // lastLocation tracks the camera continuously, so a reload uses wherever the view ends up.
        lastLocation = cameraPosition.target.longitude + "," + cameraPosition.target.latitude;
    }

    /**
     * Last seen zoom level, starting at 16. MoveAMap reuses it, so the camera keeps the user's
     * zoom when it moves to new markers.
     */
    private float ZOOM= 16;

    /**
     * mLatLng2 is the final camera target that is compared against the drag start.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        mLatLng2 = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        //点击放大缩小按钮
        if(cameraPosition.zoom != ZOOM){
            ZOOM = cameraPosition.zoom;
            return;
        }
        if(isMove){
            // The distance is in km between the target where the drag started and the final target.
            // For example, 150000 m / 1000 = 150, which triggers a reload. A non-zero eventType
            // always reloads and clears the search filters first.
            float v = AMapUtils.calculateLineDistance(mLatLng1, mLatLng2) / 1000;
            if(v>=100 || eventType!=0){
                currentCommunityId = "";
                keyWord = "";
                getNearbyPlanet();
            }else{
                isMove = false;
            }
        }
    }

    /**
     * Makes the first location fix act once. Later fixes only refresh myLocation.
     */
    boolean isFirst;
    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            myLocation = location.getLongitude() + "," + location.getLatitude();
            if(!isFirst){
                if(from!=3){
                    // Simulates the location button, which loads planets around the first fix and
                    // centres on the user. FORM 3 skips this so the preloaded community stays in
                    // view.
                    mIvLocation.performClick();
                }
                isFirst =true;
            }
        }
    }
    /**
     * Filled in the order the icon loads finish, not in data order. That is why each marker
     * carries its data index as its object.
     */
    List<Marker> mMarkers = new ArrayList<>();
    /**
     * Built in data order. Its first entry is where MoveAMap points the camera.
     */
    List<LatLng> mLatLngs = new ArrayList<>();


    /**
     * Animates to the first point at the current zoom, tilt 38.5 and bearing 300. It is called
     * only after at least one point has been added.
     */
    private void MoveAMap() {
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(this.mLatLngs.get(0), this.ZOOM, 38.5F, 300.0F)));
    }

    /**
     * Clears every marker and both lists, then queues one icon load per planet. A marker appears
     * only after its icon loads, and the camera move and selection are handled from the last
     * entry's load.
     */
    private void addMarkersToMap(){
        aMap.clear();
        mLatLngs.clear();
        mMarkers.clear();
        if(mPlanetDatas.size()>0){
            for(int i=0 ;i<mPlanetDatas.size();i++){
                // Entries with an empty location, or one without a comma, get no marker and no
                // point.
                if(!TextUtils.isEmpty(mPlanetDatas.get(i).getLocation()) && mPlanetDatas.get(i).getLocation().contains(",")){
                    String[] split = mPlanetDatas.get(i).getLocation().split(",");
                    double lon = 0;
                    double lat = 0;
                    try {
                        lon = Double.parseDouble(split[0]);
                        lat = Double.parseDouble(split[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        // A failure on either half leaves both coordinates at 0. If the longitude
                        // fails, nothing was set yet. If the latitude fails, the parsed longitude
                        // is reset.
                        lon = 0;
                    }
                    LatLng latLng = new LatLng(lat, lon);
                    mLatLngs.add(latLng);
                    MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f,0.5f).position(latLng);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_planet, null, false);
                    CornerImageView  imageView = view.findViewById(R.id.iv_planet);
                    ImageView  imageView1 = view.findViewById(R.id.iv_planet_bg);
                    imageView1.setSelected(false);
                    // Kept as the data index so that the detail panel and highlights find the
                    // right planet.
                    int markerIndex = i;
                    Glide.with(this).asBitmap().load(mPlanetDatas.get(i).getIcon())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setImageBitmap(resource);
                            // The icon snapshot is taken after the bitmap is set, so it includes
                            // the loaded picture. A failed load never reaches here, and that
                            // planet gets no marker.
                            markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                            Marker marker = aMap.addMarker(markerOptions);
                            marker.setObject(markerIndex);
                            mMarkers.add(marker);
                            // The wrap-up runs from the load of the entry at the end of
                            // mPlanetDatas.
                            if(markerIndex==mPlanetDatas.size()-1){
                                // On the location-button path, the user's position is put in front
                                // so the camera centres on the user, not on the first planet.
                                // Without a fix, the camera stays put.
                                if(isLocationClick){
                                        Location myLocation = aMap.getMyLocation();
                                        if (myLocation != null) {
                                            mMyLatlng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                                            mLatLngs.add(0,mMyLatlng);
                                            MoveAMap();
                                        }
                                }else{
                                    MoveAMap();
                                    // After 500 ms the first planet is selected, unless eventType
                                    // is 0 (a drag or the location button). Search, QR and FORM 3
                                    // loads therefore open the panel on their first result.
                                    ThreadManager.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            SystemClock.sleep(500);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if(eventType!=0){
                                                        currentPlanet = 0;
                                                        setPlanetData();
                                                    }
                                                }
                                            });
                                        }
                                    });

                                }
                                isMove = false;
                               isLocationClick = false;
                            }
                            // Returning true tells Glide the resource was handled here, since the
                            // code sets the bitmap on the view itself.
                            return true;
                        }
                    }).into(imageView);

                }
            }

        }
    }
    /**
     * The marker's object is its index in mPlanetDatas. Returning true consumes the click.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        currentPlanet = (int)marker.getObject();
        setPlanetData();
        return true;
    }

    /**
     * Re-renders every marker as selected or not, by comparing its stored data index. An index of
     * -1 matches none, so all markers become unselected. This starts one icon load per marker.
     */
    private void setMarkStatus(int markIndex) {
        if(mMarkers!=null && mMarkers.size()>0){
            for(int i=0;i<mMarkers.size();i++){
                int dataIndex = (int)mMarkers.get(i).getObject();
                if(markIndex == dataIndex){
                    setMarkView(i,true);
                    setMarkClickAnimation(i);
                }else{
                    setMarkView(i,false);
                }
            }
        }
    }

    /**
     * Gives a small sideways shake. The marker goes towards a point 5dp left on screen, then, when
     * that ends, towards a point 5dp right of where it then sits.
     */
    private void setMarkClickAnimation(int i) {
        LatLng position = mMarkers.get(i).getPosition();
        Point point = aMap.getProjection().toScreenLocation(position);
        point.x-=DensityUtils.Dp2px(this,5);
        LatLng latLng2 = aMap.getProjection().fromScreenLocation(point);
        Animation translateAnimation2 = new TranslateAnimation(latLng2);
        translateAnimation2.setInterpolator(new Interpolator() {
            // The fraction is 0 at the start, 0.5 at the midpoint and 0 again at the end. At 0.25
            // it gives 0.375, and at 0.75 it gives 0.5 - sqrt(0.25 * 0.75), about 0.067. So the
            // marker covers about half the offset and comes back.
            @Override
            public float getInterpolation(float input) {
                // 模拟重加速度的interpolator
                if (input <= 0.5) {
                    return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                } else {
                    return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                }
            }
        });
        // 整个移动所需要的时间
        translateAnimation2.setDuration(250);
        //设置动画
        mMarkers.get(i).setAnimation(translateAnimation2);
        //开始动画
        mMarkers.get(i).startAnimation();
        // The second leg is worked out from the marker's position at the end of the first leg. It
        // reuses the same marker index i.
        mMarkers.get(i).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                LatLng position = mMarkers.get(i).getPosition();
                Point point = aMap.getProjection().toScreenLocation(position);
                point.x+=DensityUtils.Dp2px(SelectPlanetActivity.this,5);
                LatLng latLng = aMap.getProjection().fromScreenLocation(point);
                Animation translateAnimation = new TranslateAnimation(latLng);
                translateAnimation.setInterpolator(new Interpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        // 模拟重加速度的interpolator
                        if (input <= 0.5) {
                            return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                        } else {
                            return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                        }
                    }
                });
                // 整个移动所需要的时间
                translateAnimation.setDuration(250);
                //设置动画
                mMarkers.get(i).setAnimation(translateAnimation);
                //开始动画
                mMarkers.get(i).startAnimation();

            }
        });
    }

    /**
     * Re-inflates the marker view and reloads the icon of the marker's own planet with the
     * background's selected state. The marker icon changes only after the load succeeds.
     */
    public void setMarkView(int index,boolean isSelect){
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_planet, null, false);
        ImageView  imageView1 = view.findViewById(R.id.iv_planet_bg);
        imageView1.setSelected(isSelect);

        CornerImageView  imageView = view.findViewById(R.id.iv_planet);
        // The planet is found through the marker's stored data index, not through its position in
        // mMarkers.
        Glide.with(this).asBitmap().load(mPlanetDatas.get((int) mMarkers.get(index).getObject()).getIcon())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                imageView.setImageBitmap(resource);
                mMarkers.get(index).setIcon(BitmapDescriptorFactory.fromView(view));
                return true;
            }
        }).into(imageView);
    }

    /**
     * Updates the marker highlights and hides the keyboard before switching panels. For -1 it
     * shows the unselected panel and stops.
     */
    private void setPlanetData(){
        setMarkStatus(currentPlanet);
        SystemUtils.hideKeyboard(this,mSearchView.getEdtSearch());
        if(currentPlanet==-1){
            mLlSelectedPlanet.setVisibility(View.INVISIBLE);
            mLlUnSelectedPlanet.setVisibility(View.VISIBLE);
            return;
        }else{
            mLlSelectedPlanet.setVisibility(View.VISIBLE);
            mLlUnSelectedPlanet.setVisibility(View.INVISIBLE);
        }

        // An index past the end of mPlanetDatas shows the selected panel but leaves its old
        // content unchanged.
        if(mPlanetDatas.size()>currentPlanet){
            mNearByPlanetResBean = mPlanetDatas.get(currentPlanet);
            if(mNearByPlanetResBean==null){
                return;
            }
            GlideManager.getInstance().loadImage(mContext,mPlanetImg,""+mNearByPlanetResBean.getIcon(),R.drawable.avatar_placeholder,R.drawable.avatar_placeholder);
            mTvCommunityName.setText(mNearByPlanetResBean.getCommunity_name());
            mTvAddress.setText(mNearByPlanetResBean.getArea_name());
            mTvMember.setText(mNearByPlanetResBean.getPet_count()+"人");
            // Selecting a planet makes it the one joinplanet will send. Any later nearby request
            // also filters by it until something clears it.
            currentCommunityId = mNearByPlanetResBean.getCommunity_id();
        }
    }

    /**
     * Handles the clicks of the six bound views. The location case is also triggered through
     * performClick on the first fix.
     */
    @OnClick({R.id.go_home_btn, R.id.iv_close, R.id.iv_location, R.id.iv_scan,R.id.create_planet_btn,R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_home_btn:
                PageController.getInstance().startActivity(mContext, HomeActivity.class);
                finish();
                break;
            case R.id.iv_close:
                // The flag must be set before finish, which checks it.
                isCloseClick = true;
                finish();
                break;
            case R.id.iv_location:
                // The order matters here. Deselecting and setting eventType 0 keep the redraw from
                // auto-selecting, and isLocationClick makes it centre on the user. If no fix has
                // arrived yet, lastLocation becomes null.
                currentPlanet = -1;
                setPlanetData();
                eventType = 0;
                isLocationClick = true;
                currentCommunityId = "";
                keyWord = "";
                lastLocation = myLocation;
                getNearbyPlanet();
                break;
            case R.id.iv_scan:
                qrCode();
                break;
            case R.id.create_planet_btn:
                mProgressPresenter.planetCheckProcess();
                break;
            case R.id.next_btn:
                checkJoinedPlanet();
                break;
            default:
                break;
        }
    }

    /**
     * A stored community id that is non-empty and not "0" means the user already belongs to one.
     * The same id only shows a toast. A different id asks for confirmation with the planet_joined
     * flag, which then continues to the distance check.
     */
    private void checkJoinedPlanet() {
        if(!TextUtils.isEmpty(AppConfig.getCommunityId())&&!"0".equals(AppConfig.getCommunityId())){
            if(AppConfig.getCommunityId().equals(mNearByPlanetResBean.getCommunity_id())){
                showToast("您已在当前星球");
            }else{
                showDialog("你已经加入"+AppConfig.getCommunityName()+"，确认要移民到"+mNearByPlanetResBean.getCommunity_name()+"吗？",
                        "为了保持星球的稳定性，PetPlanet希望您能慎重考虑移民！","确认加入","重新考虑","planet_joined");


            }
        }else{
            checkPlanetDistance();
        }
    }

    /**
     * Asks for confirmation only when distance exceeds distance_limit. For example, distance 12
     * with limit 10 opens the planet_far dialog, while 8 with limit 10 joins directly.
     */
    private void checkPlanetDistance() {
        if(mNearByPlanetResBean.getDistance() > mNearByPlanetResBean.getDistance_limit()){
            showDialog(mNearByPlanetResBean.getCommunity_name()+"与您的距离过远（"+mNearByPlanetResBean.getDistance_limit()+"km） 确认确认要加入这个星球吗？",
                    "加入自己附近的星球可以更方便的结交更多附近宠友以及参加星球的线下活动！",
                    "确认加入","重新考虑","planet_far");
        }else{
            joinplanet();
        }
    }

    /**
     * Sends the member id with currentCommunityId. The reply comes back through onSuccess or
     * onFailed.
     */
    private void joinplanet() {
        RegisterReqBean registerReqBean1 = new RegisterReqBean();
        registerReqBean1.setMember_id(AppConfig.getMemberId());
        registerReqBean1.setCommunity_id(currentCommunityId);
        mSaveMemberInfoPresenter.saveMemberInfo(registerReqBean1);
    }

    /**
     * Opens the scanner only when camera permission is granted. A denial does nothing.
     */
    private void qrCode() {
        new RxPermissions(this).request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        if (value) {
                            PageController.getInstance().startActivityForResult(SelectPlanetActivity.this, ScanQrCodeActivity.class, QR_CODE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for QR_CODE is handled. A null intent is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == QR_CODE) {//扫描二维码
            if (data != null) {
                String qrResult = data.getStringExtra("qrResult");
                if(!TextUtils.isEmpty(qrResult)){
                   Uri parse = Uri.parse(qrResult);
                   if(parse!=null){
                       Set<String> queryParameterNames = parse.getQueryParameterNames();
                       // For example, a scanned result whose query includes community_id=42 sets
                       // eventType 2 and filters the nearby request to "42". lastLocation and
                       // keyWord are left unchanged. A code without that parameter is ignored
                       // silently.
                       if(queryParameterNames!=null &&  queryParameterNames.size()>0 && queryParameterNames.contains("community_id")){
                           eventType = 2;
                           currentCommunityId = parse.getQueryParameter("community_id");
                           getNearbyPlanet();
                       }
                   }
                }else {
                    showToast("无效的二维码，请重试");
                }
            }
        }


    }

    /**
     * The flag carries the step reached in the join chain. The left button continues that chain.
     * After planet_joined it still runs the distance check, so a far planet prompts a second time.
     * The right button runs no code.
     */
    @Override
    public void showDialog(String Title, String msg, String rightBtnText, String leftBtnText, String flag) {
        DialogUtil.getInstance().builder(mContext).setBtnText(rightBtnText, leftBtnText).setMessage1(msg).setTitle(Title).setFlag(flag)
                .setTextGravity(Gravity.LEFT)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void leftButtonClick(String intentFlag) {
                        if(intentFlag.equals("planet_joined")){
                            checkPlanetDistance();
                        }else if(intentFlag.equals("planet_far")){
                            joinplanet();
                        }
                    }

                    @Override
                    public void rightButtonClick(String intentFlag, String inputDialogContent) {

                    }
                })
                .show();
    }
}
