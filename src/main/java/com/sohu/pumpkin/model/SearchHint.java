/*
 * Holds the suggestions returned for a search keyword, grouped by category, and flattens them into
 * one list for display. toList emits a title row for each non-empty category, followed by its
 * entries, and stamps each entry with its category's type. HintBean serves for both title rows and
 * entries. getSelectParam turns a HintBean into listing filters and getTopSearchBean turns it into
 * a TopSearch.FiledBean. Both branch on the type that toList assigned.
 */
package com.sohu.pumpkin.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 搜索提示
 * </pre>
 */
@SuppressWarnings("unused")
public class SearchHint {

    // 搜索关键字
    private String keyword;

    // 优选
    private List<HintBean> apartments;

    // 关键字搜索区域结果
    private List<HintBean> districts;

    // 地铁
    private List<HintBean> subways;

    // 站点
    private List<HintBean> stations;

    // 商圈
    private List<HintBean> circles;

    // 小区
    private List<HintBean> blocks;

    // 地址
    private List<HintBean> addresses;


    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<HintBean> getApartments() {
        return apartments;
    }

    public void setApartments(List<HintBean> apartments) {
        this.apartments = apartments;
    }

    public List<HintBean> getDistricts() {
        return districts;
    }

    public void setDistricts(List<HintBean> districts) {
        this.districts = districts;
    }

    public List<HintBean> getSubways() {
        return subways;
    }

    public void setSubways(List<HintBean> subways) {
        this.subways = subways;
    }

    public List<HintBean> getStations() {
        return stations;
    }

    public void setStations(List<HintBean> stations) {
        this.stations = stations;
    }

    public List<HintBean> getCircles() {
        return circles;
    }

    public void setCircles(List<HintBean> circles) {
        this.circles = circles;
    }

    public List<HintBean> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<HintBean> blocks) {
        this.blocks = blocks;
    }

    public List<HintBean> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<HintBean> addresses) {
        this.addresses = addresses;
    }

    /**
     * Builds a new list in a fixed order: apartments, districts, subways and stations, circles,
     * blocks, addresses. The keyword itself is not included. Each entry's type is overwritten in
     * place, so the beans held by this object change as well. For 2 subways, no stations and 1
     * block, the result has 5 rows: the 地铁 title, two subways, the 小区 title and one block.
     */
    public List<HintBean> toList() {
        List<HintBean> list = new ArrayList<>();
        if (apartments != null && apartments.size() > 0) {
            list.add(new HintBean("优选品牌", HintBean.TYPE_TITLE));
            for (HintBean bean : apartments) {
                bean.setType(HintBean.TYPE_APARTMENT);
                list.add(bean);
            }
        }

        // Each non-empty group gets its own title before its entries; a null or empty group adds
        // nothing.
        if (districts != null && districts.size() > 0) {
            list.add(new HintBean("区域", HintBean.TYPE_TITLE));
            for (HintBean bean : districts) {
                bean.setType(HintBean.TYPE_DISTRICT);
                list.add(bean);
            }
        }

        // Subways and stations share one 地铁 title, added once when either list is non-empty, so
        // stations alone still get a header.
        int subwaySize = subways == null ? 0 : subways.size();
        int stationSize = stations == null ? 0 : stations.size();
        if (subwaySize + stationSize > 0) {
            list.add(new HintBean("地铁", HintBean.TYPE_TITLE));
        }

        // No title is added here, because the shared header above already covers this group and
        // the stations after it.
        if (subways != null && subways.size() > 0) {
            for (HintBean bean : subways) {
                bean.setType(HintBean.TYPE_SUBWAY);
                list.add(bean);
            }
        }

        if (stations != null && stations.size() > 0) {
            for (HintBean bean : stations) {
                bean.setType(HintBean.TYPE_STATION);
                list.add(bean);
            }
        }

        if (circles != null && circles.size() > 0) {
            list.add(new HintBean("商圈", HintBean.TYPE_TITLE));
            for (HintBean bean : circles) {
                bean.setType(HintBean.TYPE_CIRCLE);
                list.add(bean);
            }
        }

        if (blocks != null && blocks.size() > 0) {
            list.add(new HintBean("小区", HintBean.TYPE_TITLE));
            for (HintBean bean : blocks) {
                bean.setType(HintBean.TYPE_BLOCK);
                list.add(bean);
            }
        }

        if (addresses != null && addresses.size() > 0) {
            list.add(new HintBean("地址", HintBean.TYPE_TITLE));
            for (HintBean bean : addresses) {
                bean.setType(HintBean.TYPE_ADDRESS);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * One row of the suggestion list. It is either a title row made by toList, with only name and
     * type set, or an entry whose id, name, image, count and location names are filled through the
     * setters.
     */
    public static class HintBean implements Serializable {

        /**
         * Fixed serialVersionUID for HintBean, which is Serializable even though the outer
         * SearchHint is not.
         */
        private static final long serialVersionUID = 0xABL;

        // 搜索类型
        public static final int TYPE_APARTMENT = 0;
        public static final int TYPE_SUBWAY = 1;
        public static final int TYPE_STATION = 2;
        public static final int TYPE_DISTRICT = 3;
        public static final int TYPE_CIRCLE = 4;
        public static final int TYPE_BLOCK = 5;
        public static final int TYPE_ADDRESS = 6;
        /**
         * Marks the header rows created by toList. getSelectParam and getTopSearchBean have no
         * case for it. They return a param carrying only FROM_SEARCH and a FiledBean on which no
         * setter was called.
         */
        public static final int TYPE_TITLE = 7;
        /**
         * toList never assigns this type; a bean only gets it through the constructor or setType.
         */
        public static final int TYPE_KEYWORD = 8;

        // 类型
        private int type;

        // id
        private String id;

        // name 名字
        private String name;

        // 图片 logo
        private String image;

        // 房源数量
        private int count;

        // 地铁
        private String subwayName;

        // 区
        private String districtName;

        // 商圈
        private String circleName;

        /**
         * The no-argument constructor leaves type at 0, which equals TYPE_APARTMENT.
         */
        public HintBean() {
        }

        /**
         * toList uses this for title rows; id and the other strings stay null and count stays 0.
         */
        public HintBean(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        /**
         * Strips the <em> and </em> markers from the name, so "a<em>b</em>c" becomes "abc". A null
         * or empty name gives "".
         */
        public String getPlainTextName() {
            return TextUtils.isEmpty(name) ? "" : name.replace("<em>", "").replace("</em>", "");
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getSubwayName() {
            return subwayName;
        }

        public void setSubwayName(String subwayName) {
            this.subwayName = subwayName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        /**
         * Starts a param marked FROM_SEARCH and copies this bean's id into the one field that
         * matches its type. Addresses go to blockId like blocks. A keyword puts the raw name,
         * markers included, into keyword. Any other type leaves every filter empty, so hasParam on
         * the result returns false.
         */
        public RentUnitRequestParam getSelectParam(){
            RentUnitRequestParam requestParam = new RentUnitRequestParam(RentUnitRequestParam.FROM_SEARCH);
            switch (getType()){
                case HintBean.TYPE_APARTMENT:requestParam.setApartmentId(getId());break;
                case HintBean.TYPE_SUBWAY:requestParam.setSubwayId(getId());break;
                case HintBean.TYPE_STATION:requestParam.setStationId(getId());break;
                case HintBean.TYPE_DISTRICT:requestParam.setDistrictId(getId());break;
                case HintBean.TYPE_CIRCLE:requestParam.setCircleId(getId());break;
                case HintBean.TYPE_BLOCK:requestParam.setBlockId(getId());break;
                case HintBean.TYPE_ADDRESS:requestParam.setBlockId(getId());break;
                case HintBean.TYPE_KEYWORD:requestParam.setKeyword(getName());
            }
            return requestParam;
        }

        /**
         * Maps the int type to a string type name, fills text with the marker-free name and
         * fieldValue with the id. TYPE_ADDRESS is reported as "BLOCK". For an unmatched type the
         * bean is returned with no setter called.
         */
        public TopSearch.FiledBean getTopSearchBean(){
            TopSearch.FiledBean bean = new TopSearch.FiledBean();
            switch (getType()){
                case HintBean.TYPE_APARTMENT:
                    bean.setType("APARTMENT");
                    bean.setText(getPlainTextName());
                    bean.setFieldValue(getId());
                    break;
                case HintBean.TYPE_SUBWAY:
                    bean.setType("SUBWAY");
                    bean.setText(getPlainTextName());
                    bean.setFieldValue(getId());
                    break;
                case HintBean.TYPE_STATION:
                    bean.setType("STATION");
                    bean.setText(getPlainTextName());
                    bean.setFieldValue(getId());
                    break;
                case HintBean.TYPE_DISTRICT:
                    bean.setType("DISTRICT");
                    bean.setText(getPlainTextName());
                    bean.setFieldValue(getId());
                    break;
                case HintBean.TYPE_CIRCLE:
                    bean.setType("CIRCLE");
                    bean.setText(getPlainTextName());
                    bean.setFieldValue(getId());
                    break;
                case HintBean.TYPE_BLOCK:
                    bean.setType("BLOCK");
                    bean.setText(getPlainTextName());
                    bean.setFieldValue(getId());
                    break;
                case HintBean.TYPE_ADDRESS:
                    bean.setType("BLOCK");
                    bean.setText(getPlainTextName());
                    bean.setFieldValue(getId());
                    break;
                case HintBean.TYPE_KEYWORD:
                    bean.setType("KEYWORD");
                    bean.setText(getPlainTextName());
                    bean.setFieldValue(getId());
            }
            return bean;
        }

        /**
         * Compares all eight fields, type included. Because toList rewrites type, a bean's
         * equality and hash can change when it runs. Such a bean should not be held in a
         * hash-based collection across that call.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            HintBean hintBean = (HintBean) o;

            if (count != hintBean.count) return false;
            if (type != hintBean.type) return false;
            if (id != null ? !id.equals(hintBean.id) : hintBean.id != null) return false;
            if (name != null ? !name.equals(hintBean.name) : hintBean.name != null) return false;
            if (image != null ? !image.equals(hintBean.image) : hintBean.image != null) return false;
            if (subwayName != null ? !subwayName.equals(hintBean.subwayName) : hintBean.subwayName != null)
                return false;
            if (districtName != null ? !districtName.equals(hintBean.districtName) : hintBean.districtName != null)
                return false;
            return circleName != null ? circleName.equals(hintBean.circleName) : hintBean.circleName == null;

        }

        /**
         * Combines the same eight fields as equals using the usual multiply-by-31 scheme, so equal
         * beans get equal hashes.
         */
        @Override
        public int hashCode() {
            int result = id != null ? id.hashCode() : 0;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (image != null ? image.hashCode() : 0);
            result = 31 * result + count;
            result = 31 * result + (subwayName != null ? subwayName.hashCode() : 0);
            result = 31 * result + (districtName != null ? districtName.hashCode() : 0);
            result = 31 * result + (circleName != null ? circleName.hashCode() : 0);
            result = 31 * result + type;
            return result;
        }
    }

}
