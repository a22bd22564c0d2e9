/*
 * Network loader that builds a registration request from the bundle's number, name, birthday and
 * city id plus device details, and sends it to the register endpoint. The SIM IMSIs and the IMEI
 * come from a SimCardInfoHelper created with the loader's context.
 */
package com.mitarel.myhormuud.signup.loader;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.signup.model.SignUpArgModel;
import com.mitarel.myhormuud.stats.SimCardInfoHelper;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class SignUpLoader extends BaseNetLoader<String> {

  public static final String BUNDLE_MSISDN = "msisdn";
  public static final String BUNDLE_NAME = "name";
  public static final String BUNDLE_ADDRESS = "address";
  public static final String BUNDLE_BITHDAY = "birthDay";
  public static final String BUNDLE_CITY_ID = "location";

  private SimCardInfoHelper mSimHelper;

  public SignUpLoader(Context context, Bundle args, Db db, MitarelServer api) {
    super(context, args, db, api);
    mSimHelper = new SimCardInfoHelper(context);
  }

  @Override
  protected Call<BaseResultModel<String>> getRequest(Bundle bundle) {
    SignUpArgModel arg = new SignUpArgModel();
    arg.mNumber = bundle.getString(BUNDLE_MSISDN);
    arg.mName = bundle.getString(BUNDLE_NAME);
    arg.mBirthDay = bundle.getString(BUNDLE_BITHDAY);
    // Bundle.getLong returns 0 when the key is missing.
    arg.mCityId = bundle.getLong(BUNDLE_CITY_ID);
    String[] imsiArray = mSimHelper.fetchIMSI();
    // Missing SIM slots become empty strings: a single IMSI fills slot one and leaves slot two as
    // "", and an empty array leaves both empty.
    arg.mImsiSimOne = imsiArray.length >= 1 ? imsiArray[0] : "" ;
    arg.mImsiSimTwo = imsiArray.length >= 2 ? imsiArray[1] : "" ;
    // Brand and model are joined by one space.
    arg.mPhoneModel = Build.BRAND + " " + Build.MODEL;
    arg.mImei = mSimHelper.getDeviceIMEI();
    return mApi.register(arg);
  }
}
