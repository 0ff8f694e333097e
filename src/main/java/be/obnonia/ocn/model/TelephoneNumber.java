/*
 * A telephone number split into country code, area code and subscriber number, with a Gson
 * "@class" key. It can be copied, joined into one string, or tested against fixed voicemail
 * patterns.
 */
package be.obnonia.ocn.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TelephoneNumber {

    @SerializedName(value = "@class")
    private String atClass = "be.bgc.fast.model.basetype.TelephoneNumber";
    private String countryCode;
    private String areaCode;
    private String subscriberNumber;

    /**
     * On null, this fills the fixed triple that isVoicemail's second case accepts, so the result
     * always reports voicemail.
     */
    public TelephoneNumber(@Nullable TelephoneNumber telephoneNumber){
        if(telephoneNumber == null){
            countryCode = "0032";
            areaCode = "475";
            subscriberNumber= "151525";
        }else {
            countryCode = telephoneNumber.getCountryCode();
            areaCode = telephoneNumber.getAreaCode();
            subscriberNumber = telephoneNumber.getSubscriberNumber();
        }
        setAtClass("be.bgc.fast.model.basetype.TelephoneNumber");
    }

    public TelephoneNumber(String countryCode, String areaCode, String number){
        this.countryCode = countryCode;
        this.areaCode = areaCode;
        this.subscriberNumber = number;
    }

    /**
     * && binds tighter than ||, so this is true for "0000" or "0032" with area "000" and
     * subscriber "000000" or "0000". It is also true for the exact triple set by the null copy
     * constructor.
     */
    public boolean isVoicemail(){
        if(("0000".equals(countryCode)  || "0032".equals(countryCode))
            && "000".equals(areaCode)
            && ("000000".equals(subscriberNumber) || "0000".equals(subscriberNumber))
        ||
            "0032".equals(countryCode)
            && "475".equals(areaCode)
            && "151525".equals(subscriberNumber)){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public String toString() {
        // The parts are joined with no separators, and a null part shows as "null".
        return countryCode + areaCode + subscriberNumber;
    }

}
