/*
 * Holds one city's weather as plain fields with getters and setters: strings for most readings and
 * doubles for the three temperatures. It is Serializable with a fixed serialVersionUID, so Java
 * serialization can write it to a stream and read it back as the same type.
 */
package com.lordeto.weather;

import java.io.Serializable;

/**
 * The weather of one city as JSONParser reads it; FileSaver writes it to a file and
 * WeatherActivity reads it back.
 */
public class Weather implements Serializable {

	/**
	 * Fixing the id keeps changes to the class from altering it and making saved objects
	 * unreadable; removing a field or changing its type can still break reading an old file.
	 */
	private static final long serialVersionUID = 1L;

	private String wind;
	private String country;
	private String sunRise;
	private String sunSet;
	private String city;
	private String updateDate;
	private String description;
	/**
	 * The icon name, read directly to build the icon's address.
	 */
	public String imageUrl;
	/**
	 * The temperatures are kept as numbers, while humidity and pressure stay as the text they were
	 * set with.
	 */
	private double temperature;
	private double temperatureMin;
	private double temperatureMax;
	private String humidity;
	private String pressure;

	public String getWind() {
		return wind;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getSunRise() {
		return sunRise;
	}

	public void setSunRise(String sunRise) {
		this.sunRise = sunRise;
	}

	public String getSunSet() {
		return sunSet;
	}

	public void setSunSet(String sunSet) {
		this.sunSet = sunSet;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public double getTemperature() {
		return temperature;
	}

	public void setTemperature(double temperature) {
		this.temperature = temperature;
	}

	public void setTemperatureMin(double temperatureMin) {
		this.temperatureMin = temperatureMin;
	}

	public void setTemperatureMax(double temperatureMax) {
		this.temperatureMax = temperatureMax;
	}

	public String getHumidity() {
		return humidity;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public String getPressure() {
		return pressure;
	}

	public void setPressure(String pressure) {
		this.pressure = pressure;
	}
}
