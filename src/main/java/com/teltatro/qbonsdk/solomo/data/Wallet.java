/*
 * A read-only record of a wallet entry as the wallet screens show it, with no setters.
 * TransUtil.millionSecondToDateString takes expiration and useddate as they are, both epoch
 * milliseconds.
 */
package com.teltatro.qbonsdk.solomo.data;

/**
 * An offer held in a member's or device's wallet. expiration and useddate are epoch milliseconds
 * (useddate 0 = not used); redemptionStatus 2 = used; redeemType 4 = scan the store's QR code,
 * 5 = barcode, 6 = serial number, others = tap to redeem.
 */
public class Wallet {
	private String barcodeEntry;
	private String detail;
	/**
	 * Pass this to TransUtil.isOutOfDate; a time exactly equal to now does not yet count as out of
	 * date.
	 */
	private long expiration;
	private String finePrint;
	private Double latitude = 0.0;
	private Double longitude = 0.0;
	private String locationDisplay;
	private String locationHour;
	private String locationName;
	private String locationPhone;
	private String locationWeb;
	/**
	 * A text flag, not a boolean; it starts as "true", so compare it as a string.
	 */
	private String offerActive = "true";
	private long offerId;
	private long offerLocationId;
	private String offerName;
	private String offerType;
	private String oriImage;
	/**
	 * Boxed, so it may be null; comparing it with an int unboxes it and throws on null.
	 */
	private Integer redeemType;
	private String redemptionCode;
	/**
	 * A primitive that starts at 0, which is not the used value 2.
	 */
	private int redemptionStatus;
	private long redemptionsRemaining;
	private String serialNumber;
	/**
	 * Boxed with a 0L start, so it reads 0 rather than null until set.
	 */
	private Long transactionId = 0L;
	private long useddate;

	public String getBarcodeEntry() {
		return barcodeEntry;
	}

	public String getDetail() {
		return detail;
	}

	public long getExpiration() {
		return expiration;
	}

	public String getFinePrint() {
		return finePrint;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public String getLocationDisplay() {
		return locationDisplay;
	}

	public String getLocationHour() {
		return locationHour;
	}

	public String getLocationName() {
		return locationName;
	}

	public String getLocationPhone() {
		return locationPhone;
	}

	public String getLocationWeb() {
		return locationWeb;
	}

	public String getOfferActive() {
		return offerActive;
	}

	public long getOfferId() {
		return offerId;
	}

	public long getOfferLocationId() {
		return offerLocationId;
	}

	public String getOfferName() {
		return offerName;
	}

	public String getOfferType() {
		return offerType;
	}

	public String getOriImage() {
		return oriImage;
	}

	public Integer getRedeemType() {
		return redeemType;
	}

	public String getRedemptionCode() {
		return redemptionCode;
	}

	public int getRedemptionStatus() {
		return redemptionStatus;
	}

	public long getRedemptionsRemaining() {
		return redemptionsRemaining;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public Long getTransactionId() {
		return transactionId;
	}

	public long getUseddate() {
		return useddate;
	}
}
