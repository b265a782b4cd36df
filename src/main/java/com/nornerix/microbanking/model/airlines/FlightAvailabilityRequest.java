/*
 * Collects the inputs of a flight search through setters: payment service, trip type, dates,
 * sectors, passenger counts and nationality. getRequestBody then turns them into a JSON request
 * body. The class is parcelable, so a partly filled request can be carried between screens and
 * completed later.
 */
package com.nornerix.microbanking.model.airlines;

import com.google.gson.JsonObject;
import com.nornerix.microbanking.model.ServiceDetail;

import org.parceler.Parcel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A flight search: trip type, dates, sectors, passengers and nationality. */
@Parcel
public class FlightAvailabilityRequest {
    ServiceDetail paymentService;
    String flightType;
    Date departureDate;
    Date arrivalDate;
    AirlinesSector from;
    AirlinesSector to;
    /**
     * Adult and child counts are held as strings and sent as given; only the getters parse them.
     */
    String adultCount;
    String childCount;
    /**
     * There is no setter in this class, so unless the field is assigned directly it keeps the
     * default 0, which is what getRequestBody sends as infant.
     */
    int infantCount;
    AirlinesNationality nationality;

    public void setPaymentService(ServiceDetail paymentService) {
        this.paymentService = paymentService;
    }

    public String getFlightType() {
        return flightType;
    }

    public void setFlightType(String flightType) {
        this.flightType = flightType;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public AirlinesSector getFrom() {
        return from;
    }

    public void setFrom(AirlinesSector from) {
        this.from = from;
    }

    public AirlinesSector getTo() {
        return to;
    }

    public void setTo(AirlinesSector to) {
        this.to = to;
    }

    public int getAdultCount() {
        // parseInt throws NumberFormatException for null or non-numeric text; "2" gives 2.
        return Integer.parseInt(adultCount);
    }

    public void setAdultCount(String adultCount) {
        this.adultCount = adultCount;
    }

    public int getChildCount() {
        return Integer.parseInt(childCount);
    }

    public void setChildCount(String childCount) {
        this.childCount = childCount;
    }

    public int getInfantCount() {
        return infantCount;
    }

    public void setNationality(AirlinesNationality nationality) {
        this.nationality = nationality;
    }

    public RequestBody getRequestBody() {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe; Locale.US keeps ASCII digits, and month 3 is written "03".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        JsonObject json = new JsonObject();
        // paymentService, from, to, departureDate and nationality must all be set first; any of
        // them being null throws NullPointerException here or below.
        json.addProperty("serviceIdentifier", paymentService.getUniqueIdentifier());
        json.addProperty("tripType", flightType);
        json.addProperty("from", from.getSectorCode());
        json.addProperty("to", to.getSectorCode());
        json.addProperty("departureDate", format.format(departureDate));
        // arrivalDate is optional, for example on a one-way trip; null is sent as an empty string,
        // not omitted.
        json.addProperty("arrivalDate", arrivalDate == null ? "" : format.format(arrivalDate));
        json.addProperty("adult", adultCount);
        json.addProperty("child", childCount);
        // This is added as a JSON number, while adult and child go as strings, so the body holds
        // "adult":"2" beside "infant":0.
        json.addProperty("infant", infantCount);
        json.addProperty("nationality", nationality.getNationalityCode());
        // The body is the JSON text labelled with the application/json media type.
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }
}
