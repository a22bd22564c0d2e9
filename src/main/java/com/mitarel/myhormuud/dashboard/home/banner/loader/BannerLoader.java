/*
 * Fetches the home banners in one network batch and turns them into a BannerResponseModel for the
 * carousel. prepareRequestBatch queues a single banners request under the key data. onSuccess maps
 * each returned BannerModel to a BannerDomainModel whose media link is built from its uuid, then
 * reads the active account's token from the local database to form a Bearer authorization string.
 * It stores both in the response and hands that response to the base class.
 */
package com.mitarel.myhormuud.dashboard.home.banner.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetBatchLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.home.banner.model.BannerDomainModel;
import com.mitarel.myhormuud.dashboard.home.banner.model.BannerModel;
import com.mitarel.myhormuud.dashboard.home.banner.model.BannerResponseModel;
import com.mitarel.myhormuud.general.AccountAttributes;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.AbsBaseNetBatchLoader;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class BannerLoader extends BaseNetBatchLoader<BannerResponseModel> {

    public BannerLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected void prepareRequestBatch(AbstractMap<String, AbsBaseNetBatchLoader.NetworkQuery<?>> requests, Bundle args) {
        PageArgs pageArgs = new PageArgs();
        // The page size is fixed at 50, and no further pages are queued here.
        pageArgs.setPageSize(50);
        AbsBaseNetBatchLoader.NetworkQuery<?> panel = new AbsBaseNetBatchLoader.NetworkQuery<>(mApi.getBanners(pageArgs));

        requests.put("data", panel);
    }

    @Override
    protected BaseResultModel<BannerResponseModel> onSuccess(String key, BaseResultModel<BannerResponseModel> response,
                                                             Object result, Response<? extends BaseResultModel<?>> raw) {

        // The result is taken to be a paginated model whose collection holds BannerModel items.
        BasePaginationModel domain = (BasePaginationModel) getData(result);
        domain.moveToCollection();
        ArrayList<BannerDomainModel> bannerDomainModels = new ArrayList<>();
        for (BannerModel BannerModel : (List<BannerModel>) domain.getCollection()) {
            BannerDomainModel bannerDomainModel = new BannerDomainModel();
            bannerDomainModel.type = BannerModel.type;
            bannerDomainModel.path = BannerModel.webLink;
            bannerDomainModel.uuid = BannerModel.uuid;
            // Every banner, of whatever type, gets its media link from this same path plus its
            // uuid, while webLink becomes the click target.
            bannerDomainModel.uri = Uri.parse("https://selfcare.example/app/customer/banner/video/get/" + BannerModel.uuid);

            bannerDomainModels.add(bannerDomainModel);
        }
        BannerResponseModel responseModel = new BannerResponseModel();
        responseModel.mBanners = bannerDomainModels;
        // token of the active account
        Cursor cursor = mDb.select("SELECT attr.keyValue FROM AccountAttribute attr INNER JOIN Account acc ON acc.active=1 AND acc._id=attr.account_id AND attr.keyfield=?",
                new String[]{AccountAttributes.ATTRIBUTE_TOKEN});
        // With no active account or no token row, the authorization stays unset and video pages
        // receive that unset value.
        if (cursor.moveToFirst()) {
            responseModel.mAuthorization = "Bearer " + cursor.getString(0);
        }
        // The cursor is closed on both paths before the response is filled in and passed up.
        cursor.close();
        response.setData(responseModel);

        return super.onSuccess(key, response, result, raw);
    }
}
