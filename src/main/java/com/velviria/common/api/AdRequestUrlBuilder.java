/*
 * Builds the query string for ad and init requests from AdData and device information, then
 * encrypts it with Aes256Cipher. buildParams and buildInitParams each replace the params field
 * with a fresh list of RequestParam pairs and pass it to joinParams. joinParams joins them with
 * "&" in name=value form, except for an "external" entry, whose value is added as it stands.
 * getAdUrl returns only the encrypted parameters, while getInitUrl builds a full init URL around
 * them on the dev host or Config2.baseUrl.
 */
package com.velviria.common.api;

import android.content.Context;
import android.util.Log;

import com.velviria.common.Aes256Cipher;
import com.velviria.common.Config2;
import com.velviria.common.Logger;
import com.velviria.common.SystemUtil;
import com.velviria.man.data.AdData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class AdRequestUrlBuilder {
	
	private Context context = null;
	/**
	 * Holds RequestParam objects as a raw list; each build method replaces it, so it reflects only
	 * the most recent call.
	 */
	private ArrayList params = new ArrayList();
	private AdData adData;
	
	public AdRequestUrlBuilder(Context context, AdData adData) {
		this.context = context;
		this.adData = adData;
	}
		
	
	/*--------------------------------------------------------------------------
	-- 광고 API 요청 파라미터를 생성.
	--------------------------------------------------------------------------*/
	private String buildParams(String adId, String apiType) {
		params = new ArrayList();
		
		// Device values such as screen size, network and location come from this helper; the rest
		// comes from adData.
		DeviceInfo d = new DeviceInfo(this.context, adData);
		
		/*--------------------------------------------------------------------------
		 -- 기본정보 정보
		 --------------------------------------------------------------------------*/
		params.add(new RequestParam("a_publisher" , String.valueOf(adData.getPublisher())));
		params.add(new RequestParam("a_media" , String.valueOf(adData.getMedia())));
		params.add(new RequestParam("a_section" , String.valueOf(adData.getSection())));
		if(!SystemUtil.isEmpty(adId)){
			params.add(new RequestParam("d_adid" , adId));
		}

		if(!SystemUtil.isEmpty(adData.getAppName())){
			params.add(new RequestParam("d_app_name" , d.getAppName()));
		}else{
			params.add(new RequestParam("d_app_name" ,  SystemUtil.encodeUrl(adData.getAppName())));
		}

		if(!SystemUtil.isEmpty(adData.getAppId())){
			params.add(new RequestParam("d_app_id" , d.getAppId()));
		}else{
			params.add(new RequestParam("d_app_id" ,  SystemUtil.encodeUrl(adData.getAppId())));
		}

		params.add(new RequestParam("d_app_ver" , d.getVersionName()));
		params.add(new RequestParam("i_banner_w" , String.valueOf(adData.getAdAreaWidth())));
		params.add(new RequestParam("i_banner_h" , String.valueOf(adData.getAdAreaHeight())));
		params.add(new RequestParam("i_inter_multi" , "N"));
		params.add(new RequestParam("d_os_index" , "3"));
	
		/*--------------------------------------------------------------------------
		 -- 유저 관련 정보
		 --------------------------------------------------------------------------*/
		if(!SystemUtil.isEmpty(adData.getKeyword())){
			params.add(new RequestParam("keyword" , adData.getKeyword()));
		}
		if(!SystemUtil.isEmpty(adData.getUserAge())){
			params.add(new RequestParam("u_age" , adData.getUserAge()));
		}
		
		if(!SystemUtil.isEmpty(adData.getUserEmail())){
			params.add(new RequestParam("m2_ml_email" , adData.getUserEmail()));
		}
		if(!SystemUtil.isEmpty(adData.getAccount())){
			params.add(new RequestParam("u_ml_id" , adData.getAccount()));
		}
		if(!SystemUtil.isEmpty(adData.getUserGender())){
			params.add(new RequestParam("u_gender" , adData.getUserGender()));
		}
		params.add(new RequestParam("u_age_level" , String.valueOf(adData.getUserAgeLevel())));
		/*--------------------------------------------------------------------------
		 -- 단말 정보
		 --------------------------------------------------------------------------*/
		params.add(new RequestParam("i_request_id" , SystemUtil.generateUuid()));



		// Video size depends on apiMode and, for mode 4, on apiType; any other apiMode sends no
		// i_video_w or i_video_h at all.
		if ("4".equals(adData.getApiMode())) {
			
			if (!"ssp".equals(apiType)) {
				// Sends the larger screen dimension as the width and the smaller as the height.
				if(d.getScreenSize()[0] > d.getScreenSize()[1]){
					params.add(new RequestParam("i_video_w" , String.valueOf(d.getScreenSize()[0])));
					params.add(new RequestParam("i_video_h" , String.valueOf(d.getScreenSize()[1])));
				}else{
					params.add(new RequestParam("i_video_w" , String.valueOf(d.getScreenSize()[1])));
					params.add(new RequestParam("i_video_h" , String.valueOf(d.getScreenSize()[0])));
				}
				
				if (adData.getvCode() != null && !"".equals(adData.getvCode()) ) {
					params.add(new RequestParam("m_vcode" , adData.getvCode()));
				}
				
				if (adData.getvCategory() != null && !"".equals(adData.getvCategory())) {
					params.add(new RequestParam("i_video_category" , adData.getvCategory()));
				}
				
			} else {
				// ssp 일 때는 광고 영역 크기를 i_video_w,h 로 보냄
				params.add(new RequestParam("i_video_w", String.valueOf(adData.getAdAreaWidth())));
				params.add(new RequestParam("i_video_h", String.valueOf(adData.getAdAreaHeight())));
			}
			
			
		} else if ("2".equals(adData.getApiMode())) {
			// In modes 2 and 3, an ad area 320 wide is sent as 320, while one 720 wide is sent as
			// width 1024 with its height unchanged.
			if(adData.getAdAreaWidth() < 640 ){
				params.add(new RequestParam("i_video_w" , String.valueOf(adData.getAdAreaWidth())));
				params.add(new RequestParam("i_video_h" , String.valueOf(adData.getAdAreaHeight())));
			}else {
				// 640 이상이면 가로는 1024 로 보냄 
				params.add(new RequestParam("i_video_w" , "1024"));
				params.add(new RequestParam("i_video_h" , String.valueOf(adData.getAdAreaHeight())));
			}
			
		} else if ("3".equals(adData.getApiMode())) {
			if(adData.getAdAreaWidth() < 640 ){
				params.add(new RequestParam("i_video_w" , String.valueOf(adData.getAdAreaWidth())));
				params.add(new RequestParam("i_video_h" , String.valueOf(adData.getAdAreaHeight())));
			}else {
				// 640 이상이면 가로는 1024 로 보냄 
				params.add(new RequestParam("i_video_w" , "1024"));
				params.add(new RequestParam("i_video_h" , String.valueOf(adData.getAdAreaHeight())));
			}
			
		}


		params.add(new RequestParam("d_screen" , d.getDeviceType()));
		params.add(new RequestParam("d_maker" , d.getManufacturer()));
		params.add(new RequestParam("d_model" , d.getModel()));
		params.add(new RequestParam("d_carrier" , d.getCarrier()));
		params.add(new RequestParam("d_os" , d.getOsName()));
		params.add(new RequestParam("d_osv" , d.getOsVersion()));
		params.add(new RequestParam("d_w" , String.valueOf(d.getScreenSize()[0])));
		params.add(new RequestParam("d_h" , String.valueOf(d.getScreenSize()[1])));
		params.add(new RequestParam("d_densty" , String.valueOf(d.getDensityDpi())));
		params.add(new RequestParam("d_orientation" , d.getOrientation2()));
		params.add(new RequestParam("d_language" , d.getLanguage()));
		
		
		try{
			// Phone data is sent only when isReadPhone is "1"; if a lookup throws, params already
			// added stay in the list and building continues.
			if("1".equals(adData.isReadPhone()) ){
				params.add(new RequestParam("d_network_index" , d.getNetworkStatus()[0]));
				params.add(new RequestParam("d_network" , d.getNetworkStatus()[1]));
				params.add(new RequestParam("d_mcc" , d.getTeleInfo(0)));
				params.add(new RequestParam("d_mnc" , d.getTeleInfo(1)));
			}
		}catch(Exception e){
			Logger.logError("apimanager.makeOriginAd : "+Log.getStackTraceString(e));	
		}
		params.add(new RequestParam("d_sdk_v" , d.getApiVersion()));
		// Fixed values sent on every ad request, not read from the device.
		params.add(new RequestParam("d_sdk_date" , "20210824"));
		params.add(new RequestParam("d_sdk_minsdk" , "23"));
		params.add(new RequestParam("d_sdk_targetsdk" , "30"));
		params.add(new RequestParam("u_gps_flag" , d.getLocationFlag()));
		
		// Coordinates are sent only when location is enabled, and each only if DeviceInfo returns
		// a non-empty value.
		if("1".equals(adData.isLocation()) ){
			if(!SystemUtil.isEmpty(d.getLongitude())){
				params.add(new RequestParam("d_geo_lon" , d.getLongitude()));
			}
			if(!SystemUtil.isEmpty(d.getLatitude())){
				params.add(new RequestParam("d_geo_lat" , d.getLatitude()));
			}
		}

		params.add(new RequestParam("d_used_type" , d.getSdkType()));
		params.add(new RequestParam("i_rich_flag" , "0"));
		
		// apiMode 4 이고 ssp 일 때만 xml 로 응답 받음
		if("4".equals(adData.getApiMode()) && "ssp".equals(apiType)) {
			params.add(new RequestParam("i_response_format" , "xml"));
		} else {
			params.add(new RequestParam("i_response_format" , "json"));
			
		}
		
		params.add(new RequestParam("i_native_asset" , adData.isNativeAssetModule()));
		
		String encodedStoreurl = "";
		// The store URL is encoded as EUC-KR here, since joinParams adds values without escaping;
		// if encoding throws, for example on a null URL, it is sent as an empty value.
		if(!"".equals(adData.getStoreUrl())){
			try {
				encodedStoreurl = URLEncoder.encode(adData.getStoreUrl(),"EUC-KR");
			} catch ( Exception e) {
				Logger.logError("makeOriginAd2 : "+ Log.getStackTraceString(e));	
			}
			params.add(new RequestParam("i_app_storeurl" , encodedStoreurl));
		}

		// joinParams adds this value without a name, so it becomes a whole query segment and must
		// already be in name=value form.
		if(!SystemUtil.isEmpty(adData.getExternal())){
			params.add(new RequestParam("external", adData.getExternal()));
		}

		return joinParams(params);
	
	}
	
	/**
	 * Init requests carry only the ad id when present, the OS index and the response format.
	 */
	private String buildInitParams(String adId)  {
		params = new ArrayList();
		
		if(!SystemUtil.isEmpty(adId)){
			params.add(new RequestParam("d_adid" , adId));
		}
		params.add(new RequestParam("d_os_index" , "3"));

		params.add(new RequestParam("i_response_format" , "json"));
		
		
		return joinParams(params);
	
	}
	
	
	
	
	/**
	 * Returns the encrypted parameter string alone, with no host or path; decryptYn is passed
	 * through to Aes256Cipher.
	 */
	public String getAdUrl(String adId, String apiType, boolean decryptYn) throws UnsupportedEncodingException  {
		
		return encryptUrl(buildParams(adId, apiType), decryptYn);
	}
	
	public String getInitUrl(String adId, boolean decryptYn) throws UnsupportedEncodingException  {
   
		String params = buildInitParams(adId);
		
		StringBuilder sb = new StringBuilder();
		
		if("dev".equals(adData.getRequestmode())){
			sb.append("http://203.0.113.10");
		}else{
			sb.append(Config2.baseUrl);
		}
		
		// The result has the form host + "/init_info.mezzo/?m_i=" + encrypted parameters +
		// "&e_version=2".
		sb.append("/init_info.mezzo"+"/?m_i="+ encryptUrl(params, decryptYn) + "&e_version=2");
		
		return sb.toString();
	}
	
	
	/**
	 * Logs a plaintext preview URL and a decrypt round-trip for debugging, then returns only the
	 * ciphertext of params.
	 */
	public String encryptUrl(String params, boolean decryptYn) throws UnsupportedEncodingException {
	
		if("dev".equals(adData.getRequestmode())){
			Logger.logDebug( "## 암호화 적용 전(full url) : http://203.0.113.10/get_ad.mezzo/?" + params + "&e_version=2"+"\n\n");
		}else{
			Logger.logDebug( "## 암호화 적용 전(full url) :" + Config2.baseUrl + "/get_ad.mezzo/?" + params + "&e_version=2"+"\n\n");
		}

		String encrypted = Aes256Cipher.encrypt(params, decryptYn);
		Logger.logDebug( ">>>암호화 :" + encrypted+ "\n\n");
		Logger.logDebug( ">>>복호화 :" + Aes256Cipher.decrypt(encrypted, decryptYn)+ "\n\n");

		return encrypted;
		
	}

	
	/**
	 * Two params a_publisher=1 and a_media=2 give "a_publisher=1&a_media=2"; an external value
	 * "x=1" is added as "x=1"; an empty list gives "".
	 */
	public  String joinParams(ArrayList a_params) {
	    int limit = a_params.size();

		StringBuilder sb = new StringBuilder();
		
	    for (int count = 0; count < limit; count++) {
	    	RequestParam param = (RequestParam) a_params.get(count);
	        if (count > 0) {
	            sb.append("&");
	        }
	        
	        if("external".equals(param.getName())){
				  sb.append(param.getValue());
			  }else{
				  sb.append(param.getName()+"="+param.getValue());  
			  }
	    	
	    }
	    return sb.toString();
	}
		

}
