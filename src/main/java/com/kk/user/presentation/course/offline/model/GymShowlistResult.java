/*
 * Response for a gym listing request: a code, a message and a ResBean payload holding a default
 * gym, a Hashtable from string keys to lists of gyms, and a list of top show entries. Each gym is
 * a CityGymMap, which extends GymsEntity with hours, address parts, a video and a nested list of
 * SubjectShowListBean items, and both of those classes are Parcelable so they can be handed
 * between Android components. A CityGymMap parcel holds the GymsEntity block first, then its own
 * strings, then the item list.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.http.base.HttpResponse;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class GymShowlistResult extends HttpResponse {

	private int code;
	private String msg;
	/**
	 * Null until set, so getRes callers must check before reaching into defaultGym or the lists.
	 */
	private ResBean res;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ResBean getRes() {
		return res;
	}

	public void setRes(ResBean res) {
		this.res = res;
	}

	/**
	 * Payload of the response; none of its fields is initialised, so each getter can return null.
	 */
	public static class ResBean {

		private CityGymMap defaultGym;
		/**
		 * Public as well as exposed by getter and setter, so code may bypass the accessors. As a
		 * Hashtable it rejects null keys and null values with a NullPointerException, and its
		 * methods are synchronized.
		 */
		public Hashtable<String, List<CityGymMap>> cityGymMap;
		private List<TopSubjectShowListBean> topSubjectShowList;

		public Hashtable<String, List<CityGymMap>> getCityGymMap() {
			return cityGymMap;
		}

		public void setCityGymMap(Hashtable<String, List<CityGymMap>> cityGymMap) {
			this.cityGymMap = cityGymMap;
		}

		public CityGymMap getDefaultGym() {
			return defaultGym;
		}

		public void setDefaultGym(CityGymMap defaultGym) {
			this.defaultGym = defaultGym;
		}

		public List<TopSubjectShowListBean> getTopSubjectShowList() {
			return topSubjectShowList;
		}

		public void setTopSubjectShowList(List<TopSubjectShowListBean> topSubjectShowList) {
			this.topSubjectShowList = topSubjectShowList;
		}

		/**
		 * Keeps only its own extra fields; id, name, lat, lon, distance_show, picture, index_img
		 * and location live in GymsEntity and are reached through the accessors below.
		 */
		public static class CityGymMap extends GymsEntity implements Parcelable {

			private String close_time;
			private String description;
			private String district;
			private String open_time;
			private String province;
			private String video;
			private List<SubjectShowListBean> subject_show_list;

			public String getClose_time() {
				return close_time;
			}

			public String getDescription() {
				return description;
			}

			/**
			 * Getters and setters from here on that name inherited fields read and write the
			 * public GymsEntity fields directly, so a change through either path is seen by the
			 * other.
			 */
			public String getDistance_show() {
				return distance_show;
			}

			public String getDistrict() {
				return district;
			}

			public long getId() {
				return id;
			}

			public String getIndex_img() {
				return index_img;
			}

			public double getLat() {
				return lat;
			}

			public String getLocation() {
				return location;
			}

			public double getLon() {
				return lon;
			}

			public String getName() {
				return name;
			}

			public String getOpen_time() {
				return open_time;
			}

			public String getPicture() {
				return picture;
			}

			public String getProvince() {
				return province;
			}

			public List<SubjectShowListBean> getSubject_show_list() {
				return subject_show_list;
			}

			public String getVideo() {
				return video;
			}

			public void setClose_time(String close_time) {
				this.close_time = close_time;
			}

			public void setDescription(String description) {
				this.description = description;
			}

			public void setDistance_show(String distance_show) {
				this.distance_show = distance_show;
			}

			public void setDistrict(String district) {
				this.district = district;
			}

			public void setId(long id) {
				this.id = id;
			}

			public void setIndex_img(String index_img) {
				this.index_img = index_img;
			}

			public void setLat(double lat) {
				this.lat = lat;
			}

			public void setLocation(String location) {
				this.location = location;
			}

			public void setLon(double lon) {
				this.lon = lon;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setOpen_time(String open_time) {
				this.open_time = open_time;
			}

			public void setPicture(String picture) {
				this.picture = picture;
			}

			public void setProvince(String province) {
				this.province = province;
			}

			public void setSubject_show_list(List<SubjectShowListBean> subject_show_list) {
				this.subject_show_list = subject_show_list;
			}

			public void setVideo(String video) {
				this.video = video;
			}

			/**
			 * Calls super first so the GymsEntity block leads the parcel; the seven own fields
			 * follow in a fixed order that the Parcel constructor must match.
			 */
			@Override public void writeToParcel(Parcel dest, int flags) {
				super.writeToParcel(dest, flags);
				dest.writeString(this.close_time);
				dest.writeString(this.description);
				dest.writeString(this.district);
				dest.writeString(this.open_time);
				dest.writeString(this.province);
				dest.writeString(this.video);
				// writeList records the size and then each element by class name plus its own
				// writeToParcel; a null list is written as a size of -1.
				dest.writeList(this.subject_show_list);
			}

			public CityGymMap() {
			}

			protected CityGymMap(Parcel in) {
				super(in);
				this.close_time = in.readString();
				this.description = in.readString();
				this.district = in.readString();
				this.open_time = in.readString();
				this.province = in.readString();
				this.video = in.readString();
				// The list is created before readList because readList appends into the list it is
				// given. If a null list was written, the size read is -1, no items are added, and
				// the field ends up as an empty list rather than null.
				this.subject_show_list = new ArrayList<SubjectShowListBean>();
				// The SubjectShowListBean class loader lets readList find that class by the name
				// stored for each element.
				in.readList(this.subject_show_list, SubjectShowListBean.class.getClassLoader());
			}

			@Override public int describeContents() {
				return 0;
			}

			/**
			 * Declared here so the runtime rebuilds a CityGymMap, not a plain GymsEntity, when it
			 * reads the class name written for this type.
			 */
			public static final Creator<CityGymMap> CREATOR = new Creator<CityGymMap>() {
				@Override
				public CityGymMap createFromParcel(Parcel source) {
					return new CityGymMap(source);
				}

				@Override
				public CityGymMap[] newArray(int size) {
					return new CityGymMap[size];
				}
			};

			/**
			 * One item in a gym's subject_show_list; flat and Parcelable so it can travel inside
			 * the CityGymMap parcel.
			 */
			public static class SubjectShowListBean implements Parcelable {

				private String avatarthumb;
				private String course_bg_pic;
				private String course_list_pic;
				private String course_sub_title;
				private String course_title;
				private String ex_course_list_pic;
				private String ex_sub_title;
				private int id;
				private String name;

				public String getAvatarthumb() {
					return avatarthumb;
				}

				public String getCourse_bg_pic() {
					return course_bg_pic;
				}

				public String getCourse_list_pic() {
					return course_list_pic;
				}

				public String getCourse_sub_title() {
					return course_sub_title;
				}

				public String getCourse_title() {
					return course_title;
				}

				public String getEx_course_list_pic() {
					return ex_course_list_pic;
				}

				public String getEx_sub_title() {
					return ex_sub_title;
				}

				public int getId() {
					return id;
				}

				public String getName() {
					return name;
				}

				public void setAvatarthumb(String avatarthumb) {
					this.avatarthumb = avatarthumb;
				}

				public void setCourse_bg_pic(String course_bg_pic) {
					this.course_bg_pic = course_bg_pic;
				}

				public void setCourse_list_pic(String course_list_pic) {
					this.course_list_pic = course_list_pic;
				}

				public void setCourse_sub_title(String course_sub_title) {
					this.course_sub_title = course_sub_title;
				}

				public void setCourse_title(String course_title) {
					this.course_title = course_title;
				}

				public void setEx_course_list_pic(String ex_course_list_pic) {
					this.ex_course_list_pic = ex_course_list_pic;
				}

				public void setEx_sub_title(String ex_sub_title) {
					this.ex_sub_title = ex_sub_title;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setName(String name) {
					this.name = name;
				}

				@Override public int describeContents() {
					return 0;
				}

				@Override public void writeToParcel(Parcel dest, int flags) {
					dest.writeString(this.avatarthumb);
					dest.writeString(this.course_bg_pic);
					dest.writeString(this.course_list_pic);
					dest.writeString(this.course_sub_title);
					dest.writeString(this.course_title);
					dest.writeString(this.ex_course_list_pic);
					dest.writeString(this.ex_sub_title);
					// The int id sits between strings; writeToParcel and the Parcel constructor
					// must keep this same position or every later field is misread.
					dest.writeInt(this.id);
					dest.writeString(this.name);
				}

				public SubjectShowListBean() {
				}

				protected SubjectShowListBean(Parcel in) {
					this.avatarthumb = in.readString();
					this.course_bg_pic = in.readString();
					this.course_list_pic = in.readString();
					this.course_sub_title = in.readString();
					this.course_title = in.readString();
					this.ex_course_list_pic = in.readString();
					this.ex_sub_title = in.readString();
					this.id = in.readInt();
					this.name = in.readString();
				}

				public static final Creator<SubjectShowListBean> CREATOR = new Creator<SubjectShowListBean>() {
					@Override
					public SubjectShowListBean createFromParcel(Parcel source) {
						return new SubjectShowListBean(source);
					}

					@Override
					public SubjectShowListBean[] newArray(int size) {
						return new SubjectShowListBean[size];
					}
				};
			}
		}
		/**
		 * Entry of the top show list; unlike the gym classes it is not Parcelable, so it cannot be
		 * written into a Parcel as is.
		 */
		public static class TopSubjectShowListBean {

			private String name;
			private String pic;
			private int subject_show_id;
			/**
			 * Boolean flag exposed through isTy rather than a get prefix, following the bean
			 * convention for boolean fields.
			 */
			private boolean ty;

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getPic() {
				return pic;
			}

			public void setPic(String pic) {
				this.pic = pic;
			}

			public int getSubject_show_id() {
				return subject_show_id;
			}

			public void setSubject_show_id(int subject_show_id) {
				this.subject_show_id = subject_show_id;
			}

			public boolean isTy() {
				return ty;
			}

			public void setTy(boolean ty) {
				this.ty = ty;
			}
		}
	}
}
