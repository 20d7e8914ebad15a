package com.teltatro.qbonsdk.solomo.data;

/**
 * An offer (coupon or voucher) at one store location; b is its impression URL, oriImage its
 * picture. walletSource tells the server which screen added it to the wallet.
 */
public class Offer {
	private String b;
	private String detail;
	private Double estimatedValue = 0.0;
	private String finePrint;
	private Double latitude = 0.0;
	private Double longitude = 0.0;
	private String locationDisplay;
	private String locationHour;
	private String locationName;
	private String locationPhone;
	private String locationWeb;
	private String missionId;
	private String missionTitle;
	private String missionType;
	private long offerId;
	private Long offerLocationId = 0L;
	private String offerName;
	private String offerType;
	private String oriImage;
	private long redemptionsRemaining;
	private Double voucherDiscountPrice = 0.0;
	private String walletSource;

	public String getB() {
		return b;
	}

	public String getDetail() {
		return detail;
	}

	public Double getEstimatedValue() {
		return estimatedValue;
	}

	public String getFinePrint() {
		return finePrint;
	}

	public void setFinePrint(String finePrint) {
		this.finePrint = finePrint;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public String getLocationDisplay() {
		return locationDisplay;
	}

	public void setLocationDisplay(String locationDisplay) {
		this.locationDisplay = locationDisplay;
	}

	public String getLocationHour() {
		return locationHour;
	}

	public void setLocationHour(String locationHour) {
		this.locationHour = locationHour;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getLocationPhone() {
		return locationPhone;
	}

	public void setLocationPhone(String locationPhone) {
		this.locationPhone = locationPhone;
	}

	public String getLocationWeb() {
		return locationWeb;
	}

	public void setLocationWeb(String locationWeb) {
		this.locationWeb = locationWeb;
	}

	public String getMissionId() {
		return missionId;
	}

	public String getMissionTitle() {
		return missionTitle;
	}

	public String getMissionType() {
		return missionType;
	}

	public long getOfferId() {
		return offerId;
	}

	public Long getOfferLocationId() {
		return offerLocationId;
	}

	public String getOfferName() {
		return offerName;
	}

	public void setOfferName(String offerName) {
		this.offerName = offerName;
	}

	public String getOfferType() {
		return offerType;
	}

	public String getOriImage() {
		return oriImage;
	}

	public long getRedemptionsRemaining() {
		return redemptionsRemaining;
	}

	public Double getVoucherDiscountPrice() {
		return voucherDiscountPrice;
	}

	public String getWalletSource() {
		return walletSource;
	}

	public void setWalletSource(String walletSource) {
		this.walletSource = walletSource;
	}
}
