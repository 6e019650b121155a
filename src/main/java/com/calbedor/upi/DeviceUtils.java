/*
 * Builds request payloads. Device details combine stored preferences with a GPS fix and the first
 * non-loopback local address. A customer profile combines a handshake with SessionParams values
 * and is signed by a checksum keyed on the second 128 characters of the merchant token.
 * Transaction ids are random UUIDs with a prefix.
 */
package com.calbedor.upi;

import android.content.Context;
import android.os.Build;

import com.calbedor.upi.transport.GpsTracker;
import com.calbedor.upi.transport.model.DeviceDetails;
import com.calbedor.upi.transport.model.sdk.CustomerProfileTempBean;
import com.calbedor.upi.transport.model.sdk.SDKHandshake;
import com.calbedor.upi.transport.model.sdk.SessionParams;
import com.calbedor.upi.transport.util.ChecksumUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.UUID;

public class DeviceUtils {

  public static String sharedConstant = "fsuYumHgQp300bg1ExvdT6SBsxxRmFn1nchfSUCyIBv70mcxwhcRZ1hYR6vbOOox1yw8tlov1QEUVHM6xQll2IkA9i283cjnChDhggWgjMDzEMM5tC7TNSVbf5SqZT9nbMtqjrwlKLl6Qubn7bKG50IkPk8QRpEsUWt8M3UAoealUGVeo4zAaqgfq5loEk3tof6RPFiAlEiP9WanPYrXpPT6YYddPyqessMvecoRiHmDzNgtztcwxnB1yjxTAgDC";

  public static DeviceDetails buildDeviceDetails(CryptoPrefs prefs, Context context){
    DeviceDetails deviceDetails = new DeviceDetails();
    deviceDetails.setApp(prefs.getAppId());
    deviceDetails.setLocation("");
    deviceDetails.setCapability("011001");
    deviceDetails.setId(prefs.getDeviceId());
    deviceDetails.setGcmId(prefs.getGcmId());
    // No separator is added, so release "13" gives "Android13".
    deviceDetails.setOs("Android" +  Build.VERSION.RELEASE);
    GpsTracker gpsTracker = new GpsTracker(context);
    // Without a location the geocode is left unset. Otherwise it is "latitude,longitude", for
    // example "12.97,77.59".
    if(gpsTracker.canGetLocation()) {
      double longitude = gpsTracker.getLongitude();
      deviceDetails.setGeocode(String.valueOf(gpsTracker.getLatitude()) + "," + String.valueOf(longitude));
    }
    // An empty string when the device has no non-loopback IPv4 address.
    deviceDetails.setIp(getLocalIpAddress(true));
    deviceDetails.setMobile(prefs.getMobileNumber());
    deviceDetails.setType("MOB");
    return deviceDetails;
  }

  public static CustomerProfileTempBean buildCustomerProfile(SDKHandshake handshake){
    CustomerProfileTempBean bean = new CustomerProfileTempBean();
    bean.setMerchId(handshake.getMerchId());
    bean.setMerchChanId(handshake.getMerchChanId());
    bean.setDeviceid(handshake.getDeviceid());
    bean.setMcccode(SessionParams.getInstance().getMccCode());
    bean.setOsType("Android");
    // Fixed values here, not read from the device as buildDeviceDetails does.
    bean.setOsVersion("4.0");
    bean.setUnqCustId(SessionParams.getInstance().getUnqCustId());
    bean.setAppVersion("1.0");
    bean.setCurrency("INR");
    bean.setCustname(handshake.getCustName());
    bean.setAppid("com.okiedokie.upi.sdk");
    bean.setOrderid(SessionParams.getInstance().getOrderId());
    bean.setAmount(SessionParams.getInstance().getAmount());
    bean.setUnqTxnId(handshake.getUnqTxnId());
    bean.setTxnDtl(SessionParams.getInstance().getTxndtl());
    bean.setMobileNo(handshake.getMobileNumber());
    bean.setEmailId(handshake.getEmailId());
    // The bean gets only the first 128 characters, while the full token is saved first so that
    // computeChecksum can read characters 128 to 256 from it. A token under 256 characters throws
    // StringIndexOutOfBoundsException, here or in computeChecksum.
    bean.setMerchantauthtoken(handshake.getMerchanttoken().substring(0,128));
    SessionParams.getInstance().setMerchantAuthToken(handshake.getMerchanttoken());
    // Computed last, after every field of the bean is set.
    bean.setPingChecksum(computeChecksum(bean));
    return bean;
  }

  public static String generateTxnId(){
    String id = UUID.randomUUID().toString();
    // The 36-character UUID loses its 4 hyphens, leaving 32 hex characters, and "KMB" brings the
    // total to 35.
    id = "KMB"+id.replaceAll("-","");
    return id;
  }

  private static String computeChecksum(CustomerProfileTempBean bean){
    String shKey = SessionParams.getInstance().getMerchantAuthToken().substring(128, 256);
    return ChecksumUtil.checksum(bean.getInput(), shKey);
  }

  /**
   * Walks the interfaces in enumeration order and returns the first non-loopback address of the
   * requested family. Any exception, or no match, gives "".
   */
  public static String getLocalIpAddress(boolean useIPv4) {
    try {
      for (Iterator i = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator(); i.hasNext();) {
        for (Iterator addr = Collections.list(((NetworkInterface) i.next()).getInetAddresses()).iterator(); addr.hasNext();) {
          InetAddress inetAddress = (InetAddress) addr.next();
          if (!inetAddress.isLoopbackAddress()) {
            String sAddr = inetAddress.getHostAddress();
            // Only IPv6 text contains a colon.
            boolean isIPv4 = sAddr.indexOf(':') < 0;

            if (useIPv4) {
              if (isIPv4)
                return sAddr;
            } else {
              if (!isIPv4) {
                int delim = sAddr.indexOf('%');
                // Strips an IPv6 zone suffix and uppercases the rest, so "fe80::1%wlan0" becomes
                // "FE80::1".
                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
              }
            }
          }
        }
      }
    } catch (Exception ex) {
    } // exceptions are ignored
    return "";
  }
}
