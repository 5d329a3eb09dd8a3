package com.huawei.hiai.vision.visionkit.barcode;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiai.vision.visionkit.common.CVLog;

import java.util.Arrays;

/**
 * Holds the data recognized from barcode content
 *
 */
public class Barcode {
    /**
     * All formats.
     */
    public static final int ALL_FORMATS = 0;

    /**
     * Aztec type
     */
    public static final int AZTEC = 1;

    /**
     * Code128 type
     */
    public static final int CODE_128 = 2;

    /**
     * Code39 type
     */
    public static final int CODE_39 = 3;

    /**
     * Code93 type
     */
    public static final int CODE_93 = 4;

    /**
     * Codabar type
     */
    public static final int CODABAR = 5;

    /**
     * DataMatrix type
     */
    public static final int DATA_MATRIX = 6;

    /**
     * EAN13 type
     */
    public static final int EAN_13 = 7;

    /**
     * EAN8 type
     */
    public static final int EAN_8 = 8;

    /**
     * ITF type
     */
    public static final int ITF = 9;

    /**
     * PDF417 type
     */
    public static final int PDF417 = 10;

    /**
     * QR type
     */
    public static final int QR_CODE = 11;

    /**
     * UPCA type
     */
    public static final int UPC_A = 12;

    /**
     * UPCE type
     */
    public static final int UPC_E = 13;

    /**
     * Log tag shared by the clone methods of every nested class.
     */
    private static final String TAG = "Barcode";

    /**
     * Unknown type
     */
    public static final int TYPE_UNKNOWN = 0;

    /**
     * barcode data is PHONE type
     */
    public static final int TYPE_PHONE = 1;

    /**
     * barcode data is GEOGRAPHIC type
     */
    public static final int TYPE_GEO_POINT = 2;

    /**
     * barcode data is URL type
     */
    public static final int TYPE_URL = 3;

    /**
     * barcode data is EMAIL type
     */
    public static final int TYPE_EMAIL = 4;

    /**
     * CONTACT type
     */
    public static final int TYPE_CONTACT_INFO = 5;

    /**
     * SMS type
     */
    public static final int TYPE_SMS = 6;

    /**
     * CALENDAR_EVENT type
     */
    public static final int TYPE_CALENDAR_EVENT = 7;

    /**
     * WIFI type
     */
    public static final int TYPE_WIFI = 8;

    /**
     * TEXT type
     */
    public static final int TYPE_TEXT = 9;

    /**
     * PRODUCT type
     */
    public static final int TYPE_PRODUCT = 10;

    /**
     * ISBN type
     */
    public static final int TYPE_ISBN = 11;

    /**
     * data types
     */
    @SerializedName("contentTypes")
    private int[] mContentTypes;

    /**
     * name
     */
    @SerializedName("personName")
    private PersonName mPersonName;

    /**
     * phone
     */
    @SerializedName("phone")
    private Phone mPhone;

    /**
     * emailAddress
     */
    @SerializedName("emailAddress")
    private EmailAddress mEmailAddress;

    /**
     * calendarDateTime
     */
    @SerializedName("calendarDateTime")
    private CalendarDateTime mCalendarDateTime;

    /**
     * address
     */
    @SerializedName("address")
    private Address mAddress;

    /**
     * geoPoint
     */
    @SerializedName("geoPoint")
    private GeoPoint mGeoPoint;

    /**
     * url
     */
    @SerializedName("url")
    private Url mUrl;

    /**
     * email
     */
    @SerializedName("email")
    private Email mEmail;

    /**
     * contactInfo
     */
    @SerializedName("contactInfo")
    private ContactInfo mContactInfo;

    /**
     * sms
     */
    @SerializedName("sms")
    private Sms mSms;

    /**
     * calendarEvent
     */
    @SerializedName("calendarEvent")
    private CalendarEvent mCalendarEvent;

    /**
     * wifi
     */
    @SerializedName("wiFi")
    private WiFi mWiFi;

    /**
     * text
     */
    @SerializedName("text")
    private Text mText;

    /**
     * product
     */
    @SerializedName("product")
    private Product mProduct;

    /**
     * iSBN
     */
    @SerializedName("iSBN")
    private ISBN mISBN;

    /**
     * Instantiates a new Barcode.
     */
    public Barcode() {
    }

    /**
     * Instantiates a new Barcode.
     *
     * @param contentTypes the content types
     */
    public Barcode(int[] contentTypes) {
        // Copies the array so that later writes to the caller's array do not change this barcode's
        // content types. A null argument leaves the field null.
        mContentTypes = copyArray(contentTypes);
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for an unset types array. Nested objects print through their
        // own toString, or as null when unset.
        return "Barcode{" +
                "mContentTypes=" + Arrays.toString(mContentTypes) +
                ", mPersonName=" + mPersonName +
                ", mPhone=" + mPhone +
                ", mEmailAddress=" + mEmailAddress +
                ", mCalendarDateTime=" + mCalendarDateTime +
                ", mAddress=" + mAddress +
                ", mGeoPoint=" + mGeoPoint +
                ", mUrl=" + mUrl +
                ", mEmail=" + mEmail +
                ", mContactInfo=" + mContactInfo +
                ", mSms=" + mSms +
                ", mCalendarEvent=" + mCalendarEvent +
                ", mWiFi=" + mWiFi +
                ", mText=" + mText +
                ", mProduct=" + mProduct +
                ", mISBN=" + mISBN +
                '}';
    }

    /**
     * indicates the content type of barcode
     * access the barcode data by the content type
     *
     * @return all content types
     * {@link Barcode#TYPE_PHONE}
     * {@link Barcode#TYPE_GEO_POINT}
     * {@link Barcode#TYPE_URL}
     * {@link Barcode#TYPE_EMAIL}
     * {@link Barcode#TYPE_CONTACT_INFO}
     * {@link Barcode#TYPE_SMS}
     * {@link Barcode#TYPE_CALENDAR_EVENT}
     * {@link Barcode#TYPE_WIFI}
     * {@link Barcode#TYPE_TEXT}
     * {@link Barcode#TYPE_PRODUCT}
     * {@link Barcode#TYPE_ISBN}
     */
    public int[] getContentTypes() {
        // Returns a copy so callers cannot change the stored types through the result. Returns
        // null when no types were set, including after the no-arg constructor.
        return mContentTypes == null ? null : mContentTypes.clone();
    }

    /**
     * When you use the struct, you can set the type of the struct content,
     * and can get reference by getContentTypes.
     *
     * @param contentTypes data type
     */
    public void setContentTypes(int[] contentTypes) {
        // Same copying rule as the constructor: the caller keeps its own array, and null stays
        // null.
        mContentTypes = copyArray(contentTypes);
    }

    /**
     * Obtains an instance of {@link PersonName}
     *
     * @return Obtains an instance of {@link PersonName}
     */
    public PersonName getPersonName() {
        // The getter hands out a clone, but setPersonName stores the caller's object as is.
        // Changes the caller makes to that object after setting it are therefore visible here,
        // while changes to a returned value are not.
        return mPersonName == null ? null : mPersonName.clone();
    }

    /**
     * Sets the instance of {@link PersonName}
     *
     * @param personName an instance of {@link PersonName}
     */
    public void setPersonName(PersonName personName) {
        // Stores the reference without copying. See the getter above.
        mPersonName = personName;
    }

    /**
     * Obtains an instance of {@link Phone}
     *
     * @return Obtains an instance of {@link Phone}
     */
    public Phone getPhone() {
        // Returns a clone, or null when unset. The clone is shallow, and the fields of Phone are a
        // String and an int, so a clone is fully independent.
        return mPhone == null ? null : mPhone.clone();
    }

    /**
     * Sets the instance of {@link Phone}
     *
     * @param phone an instance of {@link Phone}
     */
    public void setPhone(Phone phone) {
        // Stores the caller's reference without copying.
        mPhone = phone;
    }

    /**
     * Obtains an instance of {@link EmailAddress}
     *
     * @return Obtains an instance of {@link EmailAddress}
     */
    public EmailAddress getEmailAddress() {
        return mEmailAddress == null ? null : mEmailAddress.clone();
    }

    /**
     * Sets the instance of {@link EmailAddress}
     *
     * @param emailAddress an instance of {@link EmailAddress}
     */
    public void setEmailAddress(EmailAddress emailAddress) {
        mEmailAddress = emailAddress;
    }

    /**
     * Obtains an instance of {@link CalendarDateTime}
     *
     * @return Obtains an instance of {@link CalendarDateTime}
     */
    public CalendarDateTime getCalendarDateTime() {
        return mCalendarDateTime == null ? null : mCalendarDateTime.clone();
    }

    /**
     * Sets the instance of {@link CalendarDateTime}
     *
     * @param calendarDateTime an instance of {@link CalendarDateTime}
     */
    public void setCalendarDateTime(CalendarDateTime calendarDateTime) {
        mCalendarDateTime = calendarDateTime;
    }

    /**
     * Obtains an instance of {@link Address}
     *
     * @return Obtains an instance of {@link Address}
     */
    public Address getAddress() {
        return mAddress == null ? null : mAddress.clone();
    }

    /**
     * Sets the instance of {@link Address}
     *
     * @param address an instance of {@link Address}
     */
    public void setAddress(Address address) {
        mAddress = address;
    }

    /**
     * Obtains an instance of {@link GeoPoint}
     *
     * @return Obtains an instance of {@link GeoPoint}
     */
    public GeoPoint getGeoPoint() {
        return mGeoPoint == null ? null : mGeoPoint.clone();
    }

    /**
     * Sets the instance of {@link GeoPoint}
     *
     * @param geoPoint an instance of {@link GeoPoint}
     */
    public void setGeoPoint(GeoPoint geoPoint) {
        mGeoPoint = geoPoint;
    }

    /**
     * Obtains an instance of {@link Url}
     *
     * @return Obtains an instance of {@link Url}
     */
    public Url getUrl() {
        return mUrl == null ? null : mUrl.clone();
    }

    /**
     * Sets the instance of {@link Url}
     *
     * @param url an instance of {@link Url}
     */
    public void setUrl(Url url) {
        mUrl = url;
    }

    /**
     * Obtains an instance of {@link Email}
     *
     * @return Obtains an instance of {@link Email}
     */
    public Email getEmail() {
        // The Email clone is shallow. Its tos, ccs and bccs fields refer to the same arrays as the
        // stored Email. Only Email's own getters copy those arrays.
        return mEmail == null ? null : mEmail.clone();
    }

    /**
     * Sets the instance of {@link Email}
     *
     * @param email an instance of {@link Email}
     */
    public void setEmail(Email email) {
        mEmail = email;
    }

    /**
     * Obtains an instance of {@link ContactInfo}
     *
     * @return Obtains an instance of {@link ContactInfo}
     */
    public ContactInfo getContactInfo() {
        // ContactInfo.clone is protected, and this call compiles because the nested class belongs
        // to the same top-level class. The result shares the person object and every array with
        // the stored ContactInfo.
        return mContactInfo == null ? null : mContactInfo.clone();
    }

    /**
     * Sets the instance of {@link ContactInfo}
     *
     * @param contactInfo an instance of {@link ContactInfo}
     */
    public void setContactInfo(ContactInfo contactInfo) {
        mContactInfo = contactInfo;
    }

    /**
     * Obtains an instance of {@link Sms}
     *
     * @return Obtains an instance of {@link Sms}
     */
    public Sms getSms() {
        // The Sms clone shares the phones and vias arrays with the stored Sms. Sms's getters copy
        // those arrays before returning them.
        return mSms == null ? null : mSms.clone();
    }

    /**
     * Sets the instance of {@link Sms}
     *
     * @param sms an instance of {@link Sms}
     */
    public void setSms(Sms sms) {
        mSms = sms;
    }

    /**
     * Obtains an instance of {@link CalendarEvent}
     *
     * @return Obtains an instance of {@link CalendarEvent}
     */
    public CalendarEvent getCalendarEvent() {
        // The CalendarEvent clone shares the start, end, geoPoint and attendees objects with the
        // stored event. The getters for start, end and geoPoint clone again when they are called.
        return mCalendarEvent == null ? null : mCalendarEvent.clone();
    }

    /**
     * Sets the instance of {@link CalendarEvent}
     *
     * @param calendarEvent an instance of {@link CalendarEvent}
     */
    public void setCalendarEvent(CalendarEvent calendarEvent) {
        mCalendarEvent = calendarEvent;
    }

    /**
     * Obtains an instance of {@link WiFi}
     *
     * @return Obtains an instance of {@link WiFi}
     */
    public WiFi getWiFi() {
        // Returns a clone or null. Every WiFi field is a String, int or boolean, so the shallow
        // clone is fully independent.
        return mWiFi == null ? null : mWiFi.clone();
    }

    /**
     * Sets the instance of {@link WiFi}
     *
     * @param wiFi an instance of {@link WiFi}
     */
    public void setWiFi(WiFi wiFi) {
        mWiFi = wiFi;
    }

    /**
     * Obtains an instance of {@link Text}
     *
     * @return Obtains an instance of {@link Text}
     */
    public Text getText() {
        // Returns a clone or null. Text holds only a String and an int.
        return mText == null ? null : mText.clone();
    }


    /**
     * Sets the instance of {@link Text}
     *
     * @param text an instance of {@link Text}
     */
    public void setText(Text text) {
        mText = text;
    }

    /**
     * Obtains an instance of {@link Product}
     *
     * @return Obtains an instance of {@link Product}
     */
    public Product getProduct() {
        return mProduct == null ? null : mProduct.clone();
    }

    /**
     * Sets the instance of {@link Product}
     *
     * @param product an instance of {@link Product}
     */
    public void setProduct(Product product) {
        mProduct = product;
    }

    /**
     * Obtains an instance of {@link ISBN}
     *
     * @return Obtains an instance of {@link ISBN}
     */
    public ISBN getISBN() {
        return mISBN == null ? null : mISBN.clone();
    }

    /**
     * Sets the instance of {@link ISBN}
     *
     * @param ISBN an instance of {@link ISBN}
     */
    public void setISBN(ISBN ISBN) {
        mISBN = ISBN;
    }

    /**
     * Maps NaN and both infinities to 0 and passes every other value through unchanged. For
     * example, Double.NaN and Double.POSITIVE_INFINITY give 0.0, while -12.5 stays -12.5. Only the
     * GeoPoint setters call this. The GeoPoint constructor and Gson deserialization write the
     * fields directly, so they skip this mapping.
     */
    static double setDouble(double num) {
        if (Double.isNaN(num) || Double.isInfinite(num)) {
            return 0;
        }
        return num;

    }

    /**
     * The barcode content is saved as EmailAddress.
     */
    public static class EmailAddress implements Cloneable {
        /**
         * return Type which represents an unknown email address type
         */
        public static final int UNKNOWN = 0;

        /**
         * return Type which represents a work email address
         */
        public static final int WORK = 1;

        /**
         * return Type which represents a home email address
         */
        public static final int HOME = 2;

        /**
         * emailAddress
         */
        @SerializedName("address")
        private String address;

        /**
         * email Address Type
         */
        @SerializedName("type")
        private int type;

        @Override
        public String toString() {
            return "EmailAddress{" +
                    "address='" + address + '\'' +
                    ", type=" + type +
                    '}';
        }

        /**
         * Instantiates a new Email address.
         */
        public EmailAddress() {
        }

        /**
         * Instantiates a new Email address.
         *
         * @param address     the address
         * @param addressType the address type
         */
        public EmailAddress(String address, int addressType) {
            this.address = address;
            type = addressType;
        }

        /**
         * get email Address
         *
         * @return address
         */
        public String getAddress() {
            return address;
        }

        /**
         * set email Address
         *
         * @param address email Address
         */
        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * get email Address type
         *
         * @return address type
         */
        public int getType() {
            return type;
        }

        /**
         * set email Address type
         *
         * @param type email Address type
         */
        public void setType(int type) {
            this.type = type;
        }

        @Override
        public EmailAddress clone() {
            EmailAddress clone;

            try {
                // Object.clone copies each field. This class implements Cloneable, so the catch
                // below is not reached in practice. If it were reached, the method would return
                // null and the outer getter would return null as well.
                clone = (EmailAddress) super.clone();
            } catch (CloneNotSupportedException e) {
                CVLog.e(TAG, "EmailAddress CloneNotSupportedException" + e.getMessage());
                return null;
            }

            return clone;
        }
    }

    /**
     * The barcode content is saved as CalendarDateTime.
     */
    public static class CalendarDateTime implements Cloneable {

        /**
         * the time in utc
         */
        @SerializedName("utcTime")
        private long utcTime;

        /**
         * Get the time in utc
         *
         * @return Returns the time in utc
         */

        public long getUtcTime() {
            return utcTime;
        }


        /**
         * Set the time in utc time
         *
         * @param utcTime the time in utc
         */
        public void setUtcTime(long utcTime) {
            this.utcTime = utcTime;
        }

        @Override
        public String toString() {
            return "CalendarDateTime{" +
                    "utcTime=" + utcTime +
                    '}';
        }

        @Override
        public CalendarDateTime clone() {
            CalendarDateTime clone;

            try {
                // Field-by-field copy of the single long.
                clone = (CalendarDateTime) super.clone();
            } catch (CloneNotSupportedException e) {
                CVLog.e(TAG, "CalendarDateTime CloneNotSupportedException" + e.getMessage());
                return null;
            }

            return clone;
        }
    }

    /**
     * The barcode content is saved as Address.
     */
    public static class Address implements Cloneable {
        /**
         * return Type which represents an unknown address type
         */
        public static final int UNKNOWN = 0;

        /**
         * return Type which represents a work address
         */
        public static final int WORK = 1;

        /**
         * return Type which represents a cell address
         */
        public static final int CELL = 2;

        /**
         * return Type which represents a preferred address
         */
        public static final int PREF = 3;

        /**
         * return Type which represents a home address
         */
        public static final int HOME = 4;

        /**
         * return Type which represents a voice address
         */
        public static final int VOICE = 5;

        /**
         * value of barcode address
         */
        @SerializedName("address")
        private String address;

        /**
         * type of barcode address
         */
        @SerializedName("type")
        private int type;

        /**
         * the default constructor
         */
        public Address() {

        }

        /**
         * Instantiates a new Address.
         *
         * @param address     the address
         * @param addressType the address type
         */
        public Address(String address, int addressType) {
            this.address = address;
            type = addressType;
        }

        /**
         * Get address
         *
         * @return Returns the address
         */
        public String getAddress() {
            return address;
        }

        /**
         * Set the address
         *
         * @param address the address
         */
        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Get address type
         *
         * @return Returns the address type
         */
        public int getType() {
            return type;
        }

        /**
         * Set the address type
         *
         * @param type the address type
         */
        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "Address{" +
                    "address='" + address + '\'' +
                    ", type=" + type +
                    '}';
        }

        @Override
        public Address clone() {
            Address clone;

            try {
                // Shallow copy of a String and an int, which gives an independent object.
                clone = (Address) super.clone();
            } catch (CloneNotSupportedException e) {
                CVLog.e(TAG, "Address CloneNotSupportedException" + e.getMessage());
                return null;
            }

            return clone;
        }
    }

    /**
     * The barcode content is saved as Location.
     */
    public static class GeoPoint implements Cloneable {
        /**
         * return the latitude value
         */
        @SerializedName("latitude")
        private double latitude;

        /**
         * return the longitude value
         */
        @SerializedName("longitude")
        private double longitude;

        /**
         * return the altitude value
         */
        @SerializedName("altitude")
        private double altitude;

        /**
         * return the query of the destination
         */
        @SerializedName("query")
        private String query;

        /**
         * the default constructor
         */
        public GeoPoint() {

        }

        /**
         * Instantiates a new Geo point.
         *
         * @param latitude  the latitude
         * @param longitude the longitude
         * @param altitude  the altitude
         * @param query     the query
         */
        public GeoPoint(double latitude, double longitude, double altitude,
                        String query) {
            // The constructor stores the doubles as given, without the setDouble mapping that the
            // setters apply.
            this.latitude = latitude;
            this.longitude = longitude;
            this.altitude = altitude;
            this.query = query;
        }

        /**
         * Get latitude
         *
         * @return Returns the latitude
         */
        public double getLatitude() {
            return latitude;
        }

        /**
         * Set the latitude
         *
         * @param latitude the latitude
         */
        public void setLatitude(double latitude) {
            // NaN or infinite input is stored as 0.0 rather than propagated to getters and
            // toString.
            this.latitude = setDouble(latitude);
        }

        /**
         * Get longitude
         *
         * @return Returns longitude
         */
        public double getLongitude() {
            return longitude;
        }

        /**
         * Set the longitude
         *
         * @param longitude the longitude
         */
        public void setLongitude(double longitude) {
            // Same NaN and infinity to 0 mapping as for latitude.
            this.longitude = setDouble(longitude);
        }

        /**
         * Get altitude
         *
         * @return Returns the altitude
         */
        public double getAltitude() {
            return altitude;
        }

        /**
         * Set the altitude
         *
         * @param altitude the altitude
         */
        public void setAltitude(double altitude) {
            // Same NaN and infinity to 0 mapping as for latitude.
            this.altitude = setDouble(altitude);
        }

        /**
         * Get the query destination
         *
         * @return Returns the query destination
         */
        public String getQuery() {
            return query;
        }

        /**
         * Set the query
         *
         * @param query the query destination
         */
        public void setQuery(String query) {
            this.query = query;
        }

        @Override
        public String toString() {
            return "GeoPoint{" +
                    "latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", altitude=" + altitude +
                    ", query='" + query + '\'' +
                    '}';
        }

        @Override
        public GeoPoint clone() {
            GeoPoint clone;

            try {
                // Copies the three doubles and the query reference. Strings are immutable, so the
                // copy is independent.
                clone = (GeoPoint) super.clone();
            } catch (CloneNotSupportedException e) {
                CVLog.e(TAG, "GeoPoint CloneNotSupportedException" + e.getMessage());
                return null;
            }

            return clone;
        }
    }

    /**
     * The barcode content is saved as Url.
     */
    public static class Url implements Cloneable {
        /**
         * the title of the url
         */
        @SerializedName("title")
        private String title;

        /**
         * the value of the url
         */
        @SerializedName("url")
        private String url;

        /**
         * the default constructor
         */
        public Url() {

        }

        /**
         * Instantiates a new Url.
         *
         * @param title the title
         * @param url   the url
         */
        public Url(String title, String url) {
            this.title = title;
            this.url = url;
        }

        /**
         * Get the url title
         *
         * @return Returns the url title
         */
        public String getTitle() {
            return title;
        }

        /**
         * Set the url title
         *
         * @param title the url title
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Get the url value
         *
         * @return Returns the url value
         */
        public String getUrl() {
            return url;
        }

        /**
         * Set the url value
         *
         * @param url the url value
         */
        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "Url{" +
                    "title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        @Override
        public Url clone() {
            Url clone;

            try {
                clone = (Url) super.clone();
            } catch (CloneNotSupportedException e) {
                CVLog.e(TAG, "Url CloneNotSupportedException" + e.getMessage());
                return null;
            }

            return clone;
        }
    }

    /**
     * The barcode content is saved as Phone.
     */
    public static class Phone implements Cloneable {
        /**
         * Type which represents an unknown number type
         */
        public static final int UNKNOWN = 0;

        /**
         * Type which represents a work phone
         */
        public static final int WORK = 1;

        /**
         * Type which represents a home phone
         */
        public static final int HOME = 2;

        /**
         * Type which represents a fax device
         */
        public static final int FAX = 3;

        /**
         * Type which represents a mobile phone
         */
        public static final int MOBILE = 4;

        /**
         * the phone number
         */
        @SerializedName("number")
        private String number;

        /**
         * the phone type
         */
        @SerializedName("type")
        private int type;

        /**
         * The default constructor
         */
        public Phone() {

        }

        /**
         * Instantiates a new Phone.
         *
         * @param number    the number
         * @param phoneType the phone type
         */
        public Phone(String number, int phoneType) {
            this.number = number;
            type = phoneType;
        }

        /**
         * Get the phone number
         *
         * @return Returns the phone number
         */
        public String getNumber() {
            return number;
        }

        /**
         * Set the phone number
         *
         * @param number the phone number
         */

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * Get the phone type
         *
         * @return Returns the phone type
         */
        public int getType() {
            return type;
        }

        /**
         * Set the phone type
         *
         * @param type the phone type
         */
        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "Phone{" +
                    "number='" + number + '\'' +
                    ", type=" + type +
                    '}';
        }

        @Override
        public Phone clone() {
            Phone clone;

            try {
                clone = (Phone) super.clone();
            } catch (CloneNotSupportedException e) {
                CVLog.e(TAG, "Phone CloneNotSupportedException" + e.getMessage());
                return null;
            }

            return clone;
        }
    }

    /**
     * The barcode content is saved as PersonName.
     */
    public static class PersonName implements Cloneable {
        /**
         * the name barcode content
         */
        @SerializedName("name")
        private String name;

        /**
         * the nickName barcode content
         */
        @SerializedName("nickname")
        private String nickname;

        /**
         * the pronunciation barcode content
         */
        @SerializedName("pronunciation")
        private String pronunciation;

        /**
         * The default construction
         */
        public PersonName() {
        }

        /**
         * Instantiates a new Person name.
         *
         * @param fullName      the full name
         * @param nickname      the nickname
         * @param pronunciation the pronunciation
         */
        public PersonName(String fullName, String nickname, String pronunciation) {
            name = fullName;
            this.nickname = nickname;
            this.pronunciation = pronunciation;
        }

        /**
         * Allows ASCII text or a formatted name string.
         *
         * @return name barcode content
         */
        public String getName() {
            return name;
        }

        /**
         * Set the name barcode content
         *
         * @param name Allows ASCII text or a formatted name string.
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * a nickname.
         *
         * @return nickname barcode content
         */
        public String getNickname() {
            return nickname;
        }

        /**
         * Set the nickName barcode content
         *
         * @param nickname a nickname.
         */

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * a pronunciation.
         *
         * @return pronunciation barcode content
         */

        public String getPronunciation() {
            return pronunciation;
        }

        /**
         * Set the pronunciation barcode content
         *
         * @param pronunciation a pronunciation.
         */

        public void setPronunciation(String pronunciation) {
            this.pronunciation = pronunciation;
        }

        @Override
        public String toString() {
            return "PersonName{"
                    + "name='" + name + '\''
                    + ", nickname='" + nickname + '\''
                    + ", pronunciation='" + pronunciation + '\''
                    + '}';
        }

        @Override
        public PersonName clone() {
            PersonName clone;

            try {
                clone = (PersonName) super.clone();
            } catch (CloneNotSupportedException e) {
                CVLog.e(TAG, "PersonName CloneNotSupportedException" + e.getMessage());
                return null;
            }

            return clone;
        }
    }

    /**
     * The barcode content is saved as Email.
     */
    public static class Email implements Cloneable {
        /**
         * this is to email storage
         */
        @SerializedName("tos")
        private EmailAddress[] tos;

        /**
         * this is cc email storage
         */
        @SerializedName("ccs")
        private EmailAddress[] ccs;

        /**
         * this is bcc mail storage
         */
        @SerializedName("bccs")
        private EmailAddress[] bccs;

        /**
         * the subject of the email
         */
        @SerializedName("subject")
        private String subject;

        /**
         * this is the body of the email
         */
        @SerializedName("body")
        private String body;

        /**
         * Instantiates a new Email.
         */
        public Email() {
        }

        /**
         * Get this email
         *
         * @return Get this email
         */
        public EmailAddress[] getTos() {
            // Returns a copy of the array, so callers can reorder or replace entries without
            // affecting this Email. The EmailAddress elements themselves are shared. Returns null
            // when tos is unset.
            return copyArray(tos);
        }

        /**
         * Set this email
         *
         * @param tos this email
         */
        public void setTos(EmailAddress[] tos) {
            // Stores a copy of the caller's array. Later changes to the caller's array do not
            // reach this object, but changes to the shared elements do.
            this.tos = copyArray(tos);
        }

        /**
         * Get cc email
         *
         * @return Returns the cc email
         */
        public EmailAddress[] getCcs() {
            return copyArray(ccs);
        }

        /**
         * Set the cc email
         *
         * @param ccs the cc email
         */
        public void setCcs(EmailAddress[] ccs) {
            this.ccs = copyArray(ccs);
        }

        /**
         * Get the bcc email
         *
         * @return Returns the bcc email
         */
        public EmailAddress[] getBccs() {
            return copyArray(bccs);
        }

        /**
         * Set the bcc email
         *
         * @param bccs the bcc email
         */
        public void setBccs(EmailAddress[] bccs) {
            this.bccs = copyArray(bccs);
        }

        /**
         * Get the subject of the email
         *
         * @return Returns the subject of email
         */
        public String getSubject() {
            return subject;
        }

        /**
         * Set the subject of the email
         *
         * @param subject the subject of the email
         */
        public void setSubject(String subject) {
            this.subject = subject;
        }

        /**
         * Get the body of the email
         *
         * @return Returns the body of the email
         */
        public String getBody() {
            return body;
        }

        /**
         * Set the body of the email
         *
         * @param body the body of the email
         */
        public void setBody(String body) {
            this.body = body;
        }

        @Override
        public String toString() {
            // Arrays.toString prints null for an unset array and [] for an empty one.
            return "Email{" +
                    "tos=" + Arrays.toString(tos) +
                    ", ccs=" + Arrays.toString(ccs) +
                    ", bccs=" + Arrays.toString(bccs) +
                    ", subject='" + subject + '\'' +
                    ", body='" + body + '\'' +
                    '}';
        }

        @Override
        public Email clone() {
            Email clone;

            try {
                // Shallow copy: the clone and the original share the same tos, ccs and bccs
                // arrays.
                clone = (Email) super.clone();
            } catch (CloneNotSupportedException e) {
                CVLog.e(TAG, "Email CloneNotSupportedException" + e.getMessage());
                return null;
            }

            return clone;
        }
    }

    /**
     * The barcode content is saved as Contact.
     */
    public static class ContactInfo implements Cloneable {
        /**
         * the barcode content for the person
         */
        @SerializedName("person")
        private PersonName person;

        /**
         * the barcode content for the phones
         */
        @SerializedName("phones")
        private Phone[] phones;

        /**
         * the barcode content for the emails
         */
        @SerializedName("emails")
        private EmailAddress[] emails;

        /**
         * the barcode content for the instant messenger
         */
        @SerializedName("instantMessenger")
        private String instantMessenger;

        /**
         * the barcode content for the note
         */
        @SerializedName("note")
        private String note;

        /**
         * the barcode content for the addresses
         */
        @SerializedName("addresses")
        private Address[] addresses;

        /**
         * the barcode content for the organization
         */
        @SerializedName("org")
        private String org;

        /**
         * the barcode content for the birthday
         */
        @SerializedName("birthday")
        private String birthday;

        /**
         * the barcode content for the title
         */
        @SerializedName("title")
        private String title;

        /**
         * the barcode content for the urls
         */
        @SerializedName("urls")
        private Url[] urls;

        /**
         * Instantiates a new Contact info.
         */
        public ContactInfo() {
        }

        /**
         * Get the person struct
         *
         * @return Returns the person struct
         */
        public PersonName getPerson() {
            // Returns the stored PersonName itself, not a clone, so changes made through the
            // result affect this contact.
            return person;
        }

        /**
         * Set the person struct
         *
         * @param person the person struct
         */
        public void setPerson(PersonName person) {
            this.person = person;
        }

        /**
         * Get the phones struct
         *
         * @return Returns the phones struct
         */
        public Phone[] getPhones() {
            // Same effect as copyArray: a new array with the same Phone elements, or null when
            // unset.
            return phones == null ? null : Arrays.copyOf(phones, phones.length);
        }

        /**
         * Set the phones struct array
         *
         * @param phones the phones struct
         */
        public void setPhones(Phone[] phones) {
            this.phones = copyArray(phones);
        }

        /**
         * Get the emails struct array
         *
         * @return Returns the emails struct array
         */
        public EmailAddress[] getEmails() {
            return emails == null ? null : Arrays.copyOf(emails, emails.length);
        }

        /**
         * Set the emails struct array
         *
         * @param emails the emails struct array
         */
        public void setEmails(EmailAddress[] emails) {
            this.emails = copyArray(emails);
        }

        /**
         * Get the instant messenger
         *
         * @return Returns the instant messenger
         */
        public String getInstantMessenger() {
            return instantMessenger;
        }

        /**
         * Set the instant messenger
         *
         * @param instantMessenger the instant messenger
         */
        public void setInstantMessenger(String instantMessenger) {
            this.instantMessenger = instantMessenger;
        }

        /**
         * Get the note
         *
         * @return Returns the note
         */
        public String getNote() {
            return note;
        }

        /**
         * Set the note
         *
         * @param note the note
         */
        public void setNote(String note) {
            this.note = note;
        }

        /**
         * Get the address struct array
         *
         * @return Returns the address struct array
         */
        public Address[] getAddresses() {
            return addresses == null ? null : Arrays.copyOf(addresses, addresses.length);
        }

        /**
         * Set the address struct array
         *
         * @param addresses the address struct array
         */
        public void setAddresses(Address[] addresses) {
            this.addresses = copyArray(addresses);
        }

        /**
         * Get the organization
         *
         * @return Returns the organization
         */
        public String getOrg() {
            return org;
        }

        /**
         * Set the organization
         *
         * @param org the organization
         */
        public void setOrg(String org) {
            this.org = org;
        }

        /**
         * Get the birthday
         *
         * @return Returns the birthday
         */
        public String getBirthday() {
            return birthday;
        }

        /**
         * Set the birthday
         *
         * @param birthday the birthday
         */
        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * Get the title
         *
         * @return Returns the title
         */
        public String getTitle() {
            return title;
        }

        /**
         * Set the title
         *
         * @param title the title
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Get the url struct array
         *
         * @return Returns the url struct array
         */
        public Url[] getUrls() {
            return urls == null ? null : Arrays.copyOf(urls, urls.length);
        }

        /**
         * Set the url struct array
         *
         * @param urls the url struct array
         */
        public void setUrls(Url[] urls) {
            this.urls = copyArray(urls);
        }

        @Override
        public String toString() {
            // Each array element prints through its own toString.
            return "ContactInfo{" +
                    "person=" + person +
                    ", phones=" + Arrays.toString(phones) +
                    ", emails=" + Arrays.toString(emails) +
                    ", instantMessenger='" + instantMessenger + '\'' +
                    ", note='" + note + '\'' +
                    ", addresses=" + Arrays.toString(addresses) +
                    ", org='" + org + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", title='" + title + '\'' +
                    ", urls=" + Arrays.toString(urls) +
                    '}';
        }

        @Override
        protected ContactInfo clone() {
            ContactInfo clone;

            try {
                // Shallow copy. The person object and all arrays are shared with the original.
                clone = (ContactInfo) super.clone();
            } catch (CloneNotSupportedException e) {
                CVLog.e(TAG, "ContactInfo CloneNotSupportedException" + e.getMessage());
                return null;
            }

            return clone;
        }
    }

    /**
     * The barcode content is saved as Sms.
     */
    public static class Sms implements Cloneable {
        /**
         * the barcode content for the phones array
         */
        @SerializedName("phones")
        private Phone[] phones;

        /**
         * the barcode content for the vias array
         */
        @SerializedName("vias")
        private String[] vias;

        /**
         * the barcode content for the subject
         */
        @SerializedName("subject")
        private String subject;

        /**
         * the barcode content for the message
         */
        @SerializedName("message")
        private String message;

        /**
         * The default constructor
         */
        public Sms() {

        }

        /**
         * Instantiates a new Sms.
         *
         * @param phones  the phones
         * @param vias    the vias
         * @param subject the subject
         * @param message the message
         */
        public Sms(Phone[] phones, String[] vias, String subject, String message) {
            // Both arrays are copied on entry. A null for either argument stores null.
            this.phones = copyArray(phones);
            this.vias = copyArray(vias);
            this.subject = subject;
            this.message = message;
        }

        /**
         * Get the phones struct array
         *
         * @return Returns the phones struct array
         */
        public Phone[] getPhones() {
            return copyArray(phones);
        }

        /**
         * Set the phones struct array
         *
         * @param phones the phones struct array
         */
        public void setPhones(Phone[] phones) {
            this.phones = copyArray(phones);
        }

        /**
         * Get vias string array
         *
         * @return Returns the vias string array
         */
        public String[] getVias() {
            return copyArray(vias);
        }

        /**
         * Set the vias string array
         *
         * @param vias the vias string array
         */
        public void setVias(String[] vias) {
            this.vias = copyArray(vias);
        }

        /**
         * Get the subject
         *
         * @return Returns the subject
         */
        public String getSubject() {
            return subject;
        }

        /**
         * Set the subject
         *
         * @param subject the subject
         */
        public void setSubject(String subject) {
            this.subject = subject;
        }

        /**
         * Get the message
         *
         * @return Returns the message
         */
        public String getMessage() {
            return message;
        }

        /**
         * Set the message
         *
         * @param message the message
         */
        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return "Sms{" +
                    "phones=" + Arrays.toString(phones) +
                    ", vias=" + Arrays.toString(vias) +
                    ", subject='" + subject + '\'' +
                    ", message='" + message + '\'' +
                    '}';
        }

        @Override
        public Sms clone() {
            Sms clone;

            try {
                // Shallow copy: phones and vias are shared with the original until a setter
                // replaces them.
                clone = (Sms) super.clone();
            } catch (CloneNotSupportedException e) {
                CVLog.e(TAG, "Sms CloneNotSupportedException" + e.getMessage());
                return null;
            }

            return clone;
        }
    }

    /**
     * The barcode content is saved as CalendarEvent.
     */
    public static class CalendarEvent implements Cloneable {
        /**
         * the barcode content for the summary
         */
        @SerializedName("summary")
        private String summary;

        /**
         * the barcode content for the start
         */
        @SerializedName("start")
        private CalendarDateTime start;

        /**
         * the barcode content for the allDay
         */
        @SerializedName("allDay")
        private boolean allDay;

        /**
         * the barcode content for the end
         */
        @SerializedName("end")
        private CalendarDateTime end;

        /**
         * the barcode content for the endAllDay
         */
        @SerializedName("endAllDay")
        private boolean endAllDay;

        /**
         * the barcode content for the organizer
         */
        @SerializedName("organizer")
        private String organizer;

        /**
         * the barcode content for the attendees
         */
        @SerializedName("attendees")
        private String[] attendees;

        /**
         * the barcode content for the description
         */
        @SerializedName("description")
        private String description;

        /**
         * the barcode content for the location
         */
        @SerializedName("location")
        private String location;

        /**
         * the barcode content for the geoPoint
         */
        @SerializedName("geoPoint")
        private GeoPoint geoPoint;

        /**
         * the default constructor
         */
        public CalendarEvent() {

        }

        /**
         * Get the barcode content for the summary
         *
         * @return Returns the barcode content for the summary
         */
        public String getSummary() {
            return summary;
        }

        /**
         * Set the barcode content for the summary
         *
         * @param summary the barcode content for the summary
         */
        public void setSummary(String summary) {
            this.summary = summary;
        }

        /**
         * Get the barcode content for the start
         *
         * @return Returns the barcode content for the start
         */
        public CalendarDateTime getStart() {
            // Returns a clone, but setStart stores the caller's object without copying.
            return start == null ? null : start.clone();
        }

        /**
         * Set the barcode content for the start
         *
         * @param start the barcode content for the start
         */
        public void setStart(CalendarDateTime start) {
            this.start = start;
        }

        /**
         * Get the barcode content for the all day
         *
         * @return Returns the barcode content for the all day
         */
        public boolean isAllDay() {
            return allDay;
        }

        /**
         * Set the barcode content for the all day
         *
         * @param allDay the barcode content for the all day
         */
        public void setAllDay(boolean allDay) {
            this.allDay = allDay;
        }

        /**
         * Get the barcode content for the end
         *
         * @return Returns the barcode content for the end
         */
        public CalendarDateTime getEnd() {
            return end == null ? null : end.clone();
        }


        /**
         * Set the barcode content for the end
         *
         * @param end the barcode content for the end
         */
        public void setEnd(CalendarDateTime end) {
            this.end = end;
        }

        /**
         * Get the barcode content for the end All Day
         *
         * @return Returns the barcode content for the end All Day
         */

        public boolean isEndAllDay() {
            return endAllDay;
        }

        /**
         * Set the barcode content for the end All Day
         *
         * @param endAllDay the barcode content for the endAllDay
         */
        public void setEndAllDay(boolean endAllDay) {
            this.endAllDay = endAllDay;
        }

        /**
         * Get the barcode content for the organizer
         *
         * @return Returns the barcode content for the organizer
         */
        public String getOrganizer() {
            return organizer;
        }

        /**
         * Set the barcode content for the organizer
         *
         * @param organizer the barcode content for the organizer
         */
        public void setOrganizer(String organizer) {
            this.organizer = organizer;
        }

        /**
         * Get the barcode content for the attendees
         *
         * @return Returns the barcode content for the attendees
         */
        public String[] getAttendees() {
            // A new array holding the same String elements. Strings are immutable, so the result
            // is fully independent.
            return attendees == null ? null : Arrays.copyOf(attendees, attendees.length);
        }

        /**
         * Set the barcode content for the attendees
         *
         * @param attendees the barcode content for the attendees
         */
        public void setAttendees(String[] attendees) {
            this.attendees = copyArray(attendees);
        }

        /**
         * Get the barcode content for the description
         *
         * @return Returns the barcode content for the description
         */
        public String getDescription() {
            return description;
        }

        /**
         * Set the barcode content for the description
         *
         * @param description the barcode content for the description
         */
        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Get the barcode content for the location
         *
         * @return Returns the barcode content for the location
         */
        public String getLocation() {
            return location;
        }

        /**
         * Set the barcode content for the location
         *
         * @param location the barcode content for the location
         */
        public void setLocation(String location) {
            this.location = location;
        }

        /**
         * Get the barcode content for the geoPoint
         *
         * @return Returns the barcode content for the geoPoint
         */
        public GeoPoint getGeoPoint() {
            return geoPoint == null ? null : geoPoint.clone();
        }

        /**
         * Set the barcode content for the geoPoint
         *
         * @param geoPoint the barcode content for the geoPoint
         */
        public void setGeoPoint(GeoPoint geoPoint) {
            this.geoPoint = geoPoint;
        }

        @Override
        public String toString() {
            return "CalendarEvent{" +
                    "summary='" + summary + '\'' +
                    ", start=" + start +
                    ", allDay=" + allDay +
                    ", end=" + end +
                    ", endAllDay=" + endAllDay +
                    ", organizer='" + organizer + '\'' +
                    ", attendees=" + Arrays.toString(attendees) +
                    ", description='" + description + '\'' +
                    ", location='" + location + '\'' +
                    ", geoPoint=" + geoPoint +
                    '}';
        }

        @Override
        public CalendarEvent clone() {
            CalendarEvent clone;

            try {
                // Shallow copy: start, end, geoPoint and attendees are shared with the original.
                clone = (CalendarEvent) super.clone();
            } catch (CloneNotSupportedException e) {
                CVLog.e(TAG, "CalendarEvent CloneNotSupportedException" + e.getMessage());
                return null;
            }

            return clone;
        }
    }

    /**
     * The barcode content is saved as WiFi.
     */

    public static class WiFi implements Cloneable {

        /**
         * barcode content for OPEN
         */
        public static final int OPEN = 1;

        /**
         * barcode content for WPA
         */
        public static final int WPA = 2;

        /**
         * barcode content for WEP
         */
        public static final int WEP = 3;

        /**
         * the barcode content for the ssid
         */
        @SerializedName("ssid")
        private String ssid;

        /**
         * the barcode content for the encryptionType
         */
        @SerializedName("encryptionType")
        private int encryptionType;

        /**
         * the barcode content for the password
         */
        @SerializedName("password")
        private String password;

        /**
         * the barcode content for the hidden
         */
        @SerializedName("hidden")
        private boolean hidden;

        /**
         * the barcode content for the identity
         */
        @SerializedName("identity")
        private String identity;

        /**
         * the barcode content for the anonymous identity
         */
        @SerializedName("anonymousIdentity")
        private String anonymousIdentity;

        /**
         * the barcode content for the eap Method
         */
        @SerializedName("eapMethod")
        private String eapMethod;

        /**
         * the barcode content for the phase2 method
         */
        @SerializedName("phase2Method")
        private String phase2Method;

        /**
         * The default constructor
         */
        public WiFi() {

        }

        /**
         * Get the barcode content for the ssid
         *
         * @return Returns the barcode content for the ssid
         */
        public String getSsid() {
            return ssid;
        }

        /**
         * Set the barcode content for the ssid
         *
         * @param ssid the barcode content for the ssid
         */
        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        /**
         * Get the barcode content for the encryptionType
         *
         * @return Returns the barcode content for the encryptionType
         */
        public int getEncryptionType() {
            return encryptionType;
        }

        /**
         * Set the barcode content for the encryptionType
         *
         * @param encryptionType the barcode content for the encryptionType
         */
        public void setEncryptionType(int encryptionType) {
            this.encryptionType = encryptionType;
        }

        /**
         * Get the barcode content for the password
         *
         * @return Returns the barcode content for the password
         */
        public String getPassword() {
            return password;
        }

        /**
         * Set the barcode content for the password
         *
         * @param password the barcode content for the password
         */
        public void setPassword(String password) {
            this.password = password;
        }

        /**
         * Get the barcode content for the hidden
         *
         * @return the barcode content for the hidden
         */
        public boolean isHidden() {
            return hidden;
        }

        /**
         * Set the barcode content for the hidden
         *
         * @param hidden the barcode content for the hidden
         */
        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        /**
         * Get the barcode content for the identity
         *
         * @return Returns the barcode content for the identity
         */
        public String getIdentity() {
            return identity;
        }

        /**
         * Set the barcode content for the identity
         *
         * @param identity the barcode content for the identity
         */
        public void setIdentity(String identity) {
            this.identity = identity;
        }

        /**
         * Get the barcode content for the anonymous identity
         *
         * @return Returns the barcode content for the anonymous identity
         */
        public String getAnonymousIdentity() {
            return anonymousIdentity;
        }

        /**
         * Set the barcode content for the anonymous identity
         *
         * @param anonymousIdentity the barcode content for the anonymous identity
         */
        public void setAnonymousIdentity(String anonymousIdentity) {
            this.anonymousIdentity = anonymousIdentity;
        }

        /**
         * Get the barcode content for the eap Method
         *
         * @return Returns the barcode content for the eap Method
         */
        public String getEapMethod() {
            return eapMethod;
        }

        /**
         * Set the barcode content for the eapMethod
         *
         * @param eapMethod the barcode content for the eapMethod
         */
        public void setEapMethod(String eapMethod) {
            this.eapMethod = eapMethod;
        }

        /**
         * Get the barcode content for the phase2Method
         *
         * @return Returns the barcode content for the phase2Method
         */
        public String getPhase2Method() {
            return phase2Method;
        }

        /**
         * Set the barcode content for the phase2Method
         *
         * @param phase2Method the barcode content for the phase2Method
         */
        public void setPhase2Method(String phase2Method) {
            this.phase2Method = phase2Method;
        }

        @Override
        public String toString() {
            // Includes the password field as plain text in the returned string.
            return "WiFi{" +
                    "ssid='" + ssid + '\'' +
                    ", encryptionType=" + encryptionType +
                    ", password='" + password + '\'' +
                    ", hidden=" + hidden +
                    ", identity='" + identity + '\'' +
                    ", anonymousIdentity='" + anonymousIdentity + '\'' +
                    ", eapMethod='" + eapMethod + '\'' +
                    ", phase2Method='" + phase2Method + '\'' +
                    '}';
        }

        @Override
        public WiFi clone() {
            WiFi clone;

            try {
                // Shallow copy of Strings, an int and a boolean, which gives an independent
                // object.
                clone = (WiFi) super.clone();
            } catch (CloneNotSupportedException e) {
                CVLog.e(TAG, "WiFi CloneNotSupportedException" + e.getMessage());
                return null;
            }

            return clone;
        }
    }

    /**
     * The barcode content is saved as Text.
     */
    public static class Text implements Cloneable {
        /**
         * the barcode content represents CN
         */
        public static final int CN = 1;
        /**
         * the barcode content represents EN
         */
        public static final int EN = 2;

        /**
         * the barcode content for the text message
         */
        @SerializedName("text")
        private String text;

        /**
         * the barcode content for the language type
         */
        @SerializedName("languageType")
        private int languageType;

        /**
         * the default constructor
         */
        public Text() {

        }

        /**
         * Instantiates a new Text.
         *
         * @param text         the text
         * @param languageType the language type
         */
        public Text(String text, int languageType) {
            this.text = text;
            this.languageType = languageType;
        }

        /**
         * Get the barcode content for the text message
         *
         * @return Returns the barcode content for the text message
         */
        public String getText() {
            return text;
        }

        /**
         * Set the barcode content for the text message
         *
         * @param text the barcode content for the text message
         */
        public void setText(String text) {
            this.text = text;
        }

        /**
         * Get the barcode content for the language type
         *
         * @return Returns the barcode content for the language type
         */
        public int getLanguageType() {
            return languageType;
        }

        /**
         * Set the barcode content for the language type
         *
         * @param languageType the barcode content for the language type
         */
        public void setLanguageType(int languageType) {
            this.languageType = languageType;
        }

        @Override
        public String toString() {
            return "Text{" +
                    "text='" + text + '\'' +
                    ", languageType=" + languageType +
                    '}';
        }

        @Override
        public Text clone() {
            Text clone;

            try {
                clone = (Text) super.clone();
            } catch (CloneNotSupportedException e) {
                CVLog.e(TAG, "Text CloneNotSupportedException" + e.getMessage());
                return null;
            }

            return clone;
        }
    }

    /**
     * The barcode content is saved as Product.
     */
    public static class Product implements Cloneable {
        /**
         * the barcode content for the product ID
         */
        @SerializedName("productID")
        private String productID;

        /**
         * the barcode content for the normalized product ID
         */
        @SerializedName("normalizedProductID")
        private String normalizedProductID;

        /**
         * The default constructor
         */
        public Product() {

        }

        /**
         * Instantiates a new Product.
         *
         * @param productID           the product id
         * @param normalizedProductID the normalized product id
         */
        public Product(String productID, String normalizedProductID) {
            this.productID = productID;
            this.normalizedProductID = normalizedProductID;
        }

        /**
         * Gets product id.
         *
         * @return the product id
         */
        public String getProductID() {
            return productID;
        }

        /**
         * Sets product id.
         *
         * @param productID the product id
         */
        public void setProductID(String productID) {
            this.productID = productID;
        }

        /**
         * Gets normalized product id.
         *
         * @return the normalized product id
         */
        public String getNormalizedProductID() {
            return normalizedProductID;
        }

        /**
         * Sets normalized product id.
         *
         * @param normalizedProductID the normalized product id
         */
        public void setNormalizedProductID(String normalizedProductID) {
            this.normalizedProductID = normalizedProductID;
        }

        @Override
        public String toString() {
            return "Product{" +
                    "productID='" + productID + '\'' +
                    ", normalizedProductID='" + normalizedProductID + '\'' +
                    '}';
        }

        @Override
        public Product clone() {
            Product clone;
            try {
                // Copies both String references. Strings are immutable, so the copy is
                // independent.
                clone = (Product) super.clone();
            } catch (CloneNotSupportedException e) {
                CVLog.e(TAG, "Product CloneNotSupportedException" + e.getMessage());
                return null;
            }

            return clone;
        }
    }

    /**
     * The type ISBN
     */
    public static class ISBN implements Cloneable {
        /**
         * The International Standard Book Number.
         */
        @SerializedName("isbn")
        public String isbn;

        /**
         * Instantiates a new Isbn.
         */
        public ISBN() {
        }

        /**
         * Instantiates a new Isbn.
         *
         * @param isbn the isbn
         */
        public ISBN(String isbn) {
            this.isbn = isbn;
        }

        /**
         * Gets isbn.
         *
         * @return the isbn
         */
        public String getISBN() {
            return isbn;
        }

        /**
         * Sets isbn.
         *
         * @param isbn the isbn
         */
        public void setISBN(String isbn) {
            this.isbn = isbn;
        }

        @Override
        public String toString() {
            return "ISBN{" +
                    "isbn='" + isbn + '\'' +
                    '}';
        }

        @Override
        public ISBN clone() {
            ISBN clone;
            try {
                // Copies the isbn reference. The isbn field is public, so callers can also change
                // it without going through setISBN.
                clone = (ISBN) super.clone();
            } catch (CloneNotSupportedException e) {
                CVLog.e(TAG, "ISBN CloneNotSupportedException" + e.getMessage());
                return null;
            }
            return clone;
        }
    }

    /**
     * Copies only the array itself. The elements are shared, so a copied EmailAddress[] still
     * points to the same EmailAddress objects as the source. A null source gives null, and an
     * empty array gives a new empty array.
     */
    static <T> T[] copyArray(T[] src) {
        return (src == null) ? null : Arrays.copyOf(src, src.length);
    }

    /**
     * This is the primitive-int overload. Arrays.copyOf is overloaded per element type, so the
     * generic version cannot take an int[]. A null source gives null, and {7, 11} gives a separate
     * {7, 11} that the caller can change without affecting the original.
     */
    static int[] copyArray(int[] src) {
        return (src == null) ? null : Arrays.copyOf(src, src.length);
    }
}
