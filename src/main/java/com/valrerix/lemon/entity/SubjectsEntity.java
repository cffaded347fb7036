/*
 * Serializable record of one title with rating, images, year, genres, directors and casts; every
 * field type is Serializable or a list, so the whole graph can be serialized. Three getters
 * flatten the lists into single strings joined by "&".
 */
package com.valrerix.lemon.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SubjectsEntity implements Serializable {

	public RatingEntity rating;
	public int collect_count;
	public String original_title;
	public String subtype;
	public String year;
	public ImagesEntity images;
	public String alt;
	public String id;
	public List<DirectorsEntity> directors;
	public List<CastsEntity> casts;
	public List<String> genres;
	public String title;


	// Joins the genres with "&"
	public String getGenres() {
		String genresStr = "";
		// A null or empty list returns "", and [Drama, Crime] yields "Drama&Crime".
		if (genres != null && genres.size() > 0) {
			for (String genre :
					genres) {
				// TextUtils.isEmpty picks first versus later item, so an empty first genre adds no
				// separator: ["", A] gives "A".
				if (TextUtils.isEmpty(genresStr)) {

				   genresStr = genre;
				}else {
					genresStr=genresStr+"&"+genre;
				}
			}
		}

		return  genresStr;
	}

	// Joins the director names with "&"
	public String getDirectors() {
		String directorsStr = "";
		if (directors != null && directors.size() > 0) {
			for (DirectorsEntity  d :
					directors) {
				// A null first name leaves the string empty, so the next name starts it without a
				// leading "&".
				if (TextUtils.isEmpty(directorsStr)) {

					directorsStr = d.name;
				}else {
					directorsStr=directorsStr+"&"+d.name;
				}
			}
		}

		return  directorsStr;
	}

	// Joins the cast names with "&"
	public String getCasts() {
		String castsStr = "";
		// Same rules as getDirectors, reading each CastsEntity.name.
		if (casts != null && casts.size() > 0) {
			for (CastsEntity  c :
					casts) {
				if (TextUtils.isEmpty(castsStr)) {

					castsStr = c.name;
				}else {
					castsStr=castsStr+"&"+c.name;
				}
			}
		}

		return  castsStr;
	}
}
