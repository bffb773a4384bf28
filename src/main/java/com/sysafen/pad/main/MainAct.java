/*
 * Three-step screen. The user picks a company from the list passed by the login screen, then picks
 * one of its shifts, requested through MainPresenterImpl and listed in loadShiftData from the
 * response string, then sees that shift's image and moves on to TDCAct_. The flags isSelectCompany
 * and isSelectShift gate the next-step buttons, and each company tap clears the shift flag. The
 * click handlers record companyName, shiftName and tdc. These feed the image URL and the extras of
 * the TDCAct_ intent. The next buttons switch which panel (rlCompany, rlShift, rlTdc) is shown and
 * which tab is highlighted.
 */
package com.sysafen.pad.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.sysafen.pad.R;
import com.sysafen.pad.adapter.MainComAdapter;
import com.sysafen.pad.adapter.MainShiftAdapter;
import com.sysafen.pad.base.BaseAct;
import com.sysafen.pad.bean.MainComResBean;
import com.sysafen.pad.bean.MainShiftResBean;
import com.sysafen.pad.inter.Inters;
import com.sysafen.pad.main.presenter.MainPresenterImpl;
import com.sysafen.pad.main.view.MainView;
import com.sysafen.pad.util.Constants;
import com.sysafen.pad.util.JSONUtils;
import com.sysafen.pad.util.ToastUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_main)
public class MainAct extends BaseAct implements MainView, Inters
{


    /***************************************************按钮元素部分*******************************************************************/
    @ViewById(R.id.layout_company)
    LinearLayout layoutCompany;
    
    @ViewById(R.id.layout_shift)
    LinearLayout layoutShift;
    
    @ViewById(R.id.layout_tdc)
    LinearLayout layoutTdc;
    
    @ViewById(R.id.layout_company_next)
    LinearLayout layoutCompanyNext;
    
    @ViewById(R.id.layout_shift_next)
    LinearLayout layoutShiftNext;
    
    @ViewById(R.id.layout_tdc_complete)
    LinearLayout layoutTdcComplete;
    
    @ViewById(R.id.rl_company)
    RelativeLayout rlCompany;
    
    @ViewById(R.id.rl_shift)
    RelativeLayout rlShift;
    
    @ViewById(R.id.rl_tdc)
    RelativeLayout rlTdc;
    
    @ViewById(R.id.lv_company)
    ListView lvCompany;
    
    @ViewById(R.id.lv_shift)
    ListView lvShift;
    
    @ViewById(R.id.iv_tdc)
    ImageView ivTdc;
    
    @ViewById(R.id.tv_tdc_company)
    TextView tvTdcCompany;
    
    @ViewById(R.id.tv_tdc_shift)
    TextView tvTdcShift;
    
    /*********************************************************数据处理部分********************************************************************/
    
    MainComAdapter mainComAdapter;
    
    List<MainComResBean> mComList = null;
    
    MainShiftAdapter mainShiftAdapter;
    
    List<MainShiftResBean> mShiftList = null;
    
    @StringRes
    String companyName;
    
    @StringRes
    String shiftName;
    
    @StringRes
    String tdc;
    
    MainPresenterImpl mainPresenterImpl;
    
    
    /****************************************************公司列表部分**********************************************************************/
    @AfterViews
    void setCompanyList()
    {
        // The loader and options are set once here and reused. refreshTdc needs imageLoader's
        // caches, and the shift click passes options.
        imageLoader = ImageLoader.getInstance();
        // IN_SAMPLE_INT scaling plus ARGB_4444 (2 bytes per pixel instead of 4 for ARGB_8888)
        // keeps the image's bitmap memory down.
        options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.ARGB_4444).build();
        layoutCompany.setSelected(true);
        // Read under the "companyList" key that LoginAct writes.
        mComList = (List<MainComResBean>) this.getIntent().getSerializableExtra("companyList");

        mainComAdapter = new MainComAdapter(this.getApplicationContext(), mComList);
        lvCompany.setAdapter(mainComAdapter);
        lvCompany.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Picking a company fetches its shift list, and a shift of the earlier company no
                // longer counts as chosen. tdc keeps its value for refreshTdc.
                isSelectCompany = true;
                isSelectShift = false;
                MainComResBean mainComResBean = mComList.get(position);
                // Marks only the tapped company as selected so the adapter can highlight it, then
                // notifyDataSetChanged redraws the rows.
                itemStateChange(mComList, position, 0);
                mainComAdapter.notifyDataSetChanged();
                /*公司名称*/
                companyName = mainComResBean.getCompanyName();

                // A new presenter is built on each tap, with this activity as its view, so its
                // results come back to this activity's MainView methods.
                mainPresenterImpl = new MainPresenterImpl(MainAct.this.getApplicationContext(), MainAct.this);
                /*网络请求班次列表*/
                mainPresenterImpl.getShiftList(mainComResBean.getId());
            }
        });

    }

    /**
     * Set by a company tap and never cleared in this class. It gates next() and complete().
     */
    boolean isSelectCompany;

    /*****************************************************公司班次切换***************************************************************************/
    @Click(R.id.layout_company_next)
    void next()
    {
        // Without a chosen company the step does not advance, and a toast asks for one.
        if (isSelectCompany)
        {
            layoutCompany.setSelected(false);
            layoutShift.setSelected(true);
            layoutTdc.setSelected(false);

            // rlCompany is hidden only if the shift panel was hidden before this tap. If the shift
            // panel was already showing, rlCompany keeps its current visibility.
            if (rlShift.getVisibility() == View.GONE)
            {
                rlCompany.setVisibility(View.GONE);
            }
            rlShift.setVisibility(View.VISIBLE);
            rlTdc.setVisibility(View.GONE);
        }
        else
        {
            ToastUtils.showShortToast(MainAct.this.getApplicationContext(), "请选择公司");
        }
    }

    /******************************************************班次切换工单生成******************************************************************************/

    boolean isSelectShift;

    @Click(R.id.layout_shift_next)
    void createTdc()
    {
        // Requires a shift tap since the last company tap, because each company tap resets
        // isSelectShift.
        if (isSelectShift)
        {
            layoutCompany.setSelected(false);
            layoutShift.setSelected(false);
            layoutTdc.setSelected(true);

            // rlShift is still in its pre-tap state here, so rlCompany is hidden only when the
            // shift panel was hidden. rlShift itself is hidden on the next line either way.
            if (rlShift.getVisibility() == View.GONE  )
            {
                rlCompany.setVisibility(View.GONE);
            }

            rlShift.setVisibility(View.GONE);
            rlTdc.setVisibility(View.VISIBLE);
        }
        else
        {  
            ToastUtils.showShortToast(MainAct.this.getApplicationContext(), "请选择班次");
        }

    }

    /******************************************************进入TDC************************************************************************************/
    @Click(R.id.layout_tdc_complete)
    void complete()
    {
        // The company is checked first, so with neither chosen the toast asks for a company.
        if (isSelectCompany)
        {
            if (isSelectShift)
            {
                go2Tdc();
            }
            else
            {
                ToastUtils.showShortToast(MainAct.this.getApplicationContext(), "请选择班次");  
            }
        }
        else
        {
            ToastUtils.showShortToast(MainAct.this.getApplicationContext(), "请选择公司");
        }

    }

    /******************************************************班次列表更新************************************************************************************/
    @Override
    public void loadShiftData(String response)
    {
        // The old list is emptied and the adapter told, so the list shows no stale rows. It is
        // replaced below when the response is long enough.
        if(mShiftList!=null&&mShiftList.size()!=0)
        {
            mShiftList.clear();
            mainShiftAdapter.notifyDataSetChanged();
        }
        // As at login, a body of 16 characters or fewer is taken as having no shifts. The old
        // list, already emptied above, then stays in place.
        if(response.length()>16)
        {
            mShiftList = JSONUtils.getMainShiftRes(response);
            // A new adapter and click listener are installed for each response, so later taps read
            // the new mShiftList.
            mainShiftAdapter = new MainShiftAdapter(this.getApplicationContext(), mShiftList);
            lvShift.setAdapter(mainShiftAdapter);
            lvShift.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    isSelectShift = true;
                    MainShiftResBean mainShiftResBean = mShiftList.get(position);
                    // Only the tapped shift is marked selected. It is then redrawn like the
                    // company list.
                    itemStateChange(mShiftList, position, 1);
                    mainShiftAdapter.notifyDataSetChanged();
                    /*班次名称*/
                    shiftName = mainShiftResBean.getShiftRuleName();
                    // Before tdc is replaced, the image cached for the previous shift's tdc is
                    // dropped. A later request for that URL is then fetched again instead of
                    // served from cache.
                    if(tdc!=null){
                        refreshTdc();    
                    }  
                    tdc = mainShiftResBean.getTdc();
                    /*渲染班次界面*/
                    tvTdcCompany.setText(companyName);
                    tvTdcShift.setText(shiftName);
                    // The image URL is the image host followed by tdc. refreshTdc and TDCAct have
                    // to build the same string for the cache keys to match.
                    ImageLoader.getInstance().displayImage(Constants.SERVER_HOST_IMG_URL+tdc, ivTdc, options, null);
                }
            });
        }
    }

    /**
     * Set in setCompanyList. refreshTdc reads its disk and memory caches.
     */
    ImageLoader imageLoader;
    /**
     * Built once in setCompanyList and used for every shift image.
     */
    DisplayImageOptions options;

    /********************************************************************************************************************************************/
    @Override
    public void showError()
    {
        ToastUtils.showShortToast(MainAct.this.getApplicationContext(), "网络请求失败");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(mComList!=null)
        {
            mComList = null;
        }
        if(mShiftList!=null)
        {
            mShiftList = null;
        }
        
    }

    /**************************************************************班次列表点击回调*********************************************************************************/
    @Override
    public void shiftItemClick(String tdc)
    {
      
    }

    /*********************************************************************************************************************************************/
    private void refreshTdc()
    {
        // Runs before the shift click overwrites tdc, so these keys point to the previous shift's
        // image. Both caches are cleared so that neither can serve the old bitmap.
        DiskCacheUtils.removeFromCache(Constants.SERVER_HOST_IMG_URL+tdc, imageLoader.getDiskCache());
        MemoryCacheUtils.removeFromCache(Constants.SERVER_HOST_IMG_URL+tdc, imageLoader.getMemoryCache());
    }

    
    /********************************************************进入TDC**********************************************************************/
    private void go2Tdc()
    {
        // Passes companyName, shiftName and tdc under the keys TDCAct reads, then finishes so Back
        // does not return to this screen.
        Intent intent = new Intent(this,TDCAct_.class);
        intent.putExtra("currentCompany", companyName);
        intent.putExtra("currentShift", shiftName);
        intent.putExtra("tdc", tdc);
        startActivity(intent);
        finish();
    }
    /********************************************************状态改变***********************************************************************/
    private <T> void  itemStateChange(List<T> l,int index,int listFlag)
    {
        // Leaves exactly one element selected when index is in range. For example, index 2 in a
        // four-item list gives false, false, true, false. listFlag 0 casts the elements to
        // MainComResBean and 1 to MainShiftResBean. Any other flag changes nothing.
        for(int i = 0;i<l.size();i++)
        {
            switch (listFlag)
            {
                case 0:
                    ((MainComResBean)l.get(i)).setSelect(i==index?true:false);
                    break;
                case 1:
                    ((MainShiftResBean)l.get(i)).setSelect(i==index?true:false);
                    break;
            }
        }
    }
}
