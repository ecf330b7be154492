/*
 * Holds one demand row as a flat mutable object whose field names match the DemandsBean entries of
 * the list reply, plus an id kept as a boxed Long and a separate string ids. It can be built in
 * one step through the 18-argument constructor or created empty and filled through setters. The
 * getters return exactly what was stored, with no conversion or checking.
 */
package com.example.zzproducts.model.entity.transport;

public class TransptionDao {
    // 主键
    private  Long id;
    // 货物图片
    private String goods_imag;
    // 用户地址
    private String shr_address;
    // 货物的名字
    private String goods_name;
    // 司机要求的车型
    private String car_match;
    // 货物规格
    private String goods_specification;
    // 运费
    private double carriage;
    // 发货时间
    private long delivery_time;
    // 货车类型
    private String type;
    // 车型号
    private String car_type;
    // 发货人的地址
    private  String fhr_address;
    // 派单状态
    private String demend_status;
    // 需求方的信息
    private  String customer_name;
    // 货物类型
    private  String goods_type;
    // 状态码
    private int refStatus;
    // ID
    private String ids;
    // 发票状态
    private String ticket_option;
    // 支付方式
    private String pay_mode;
    /**
     * Parameters are assigned in field order; many neighbours are Strings (type, car_type,
     * fhr_address, demend_status), so swapping two of them still compiles and silently stores
     * values in the wrong fields. id accepts null, while carriage, delivery_time and refStatus are
     * primitives and always need a value.
     */
    public TransptionDao(Long id, String goods_imag, String shr_address,
            String goods_name, String car_match, String goods_specification,
            double carriage, long delivery_time, String type, String car_type,
            String fhr_address, String demend_status, String customer_name,
            String goods_type, int refStatus, String ids, String ticket_option,
            String pay_mode) {
        // Each argument is stored as given, with no trimming, null checks or copying.
        this.id = id;
        this.goods_imag = goods_imag;
        this.shr_address = shr_address;
        this.goods_name = goods_name;
        this.car_match = car_match;
        this.goods_specification = goods_specification;
        this.carriage = carriage;
        this.delivery_time = delivery_time;
        this.type = type;
        this.car_type = car_type;
        this.fhr_address = fhr_address;
        this.demend_status = demend_status;
        this.customer_name = customer_name;
        this.goods_type = goods_type;
        this.refStatus = refStatus;
        this.ids = ids;
        this.ticket_option = ticket_option;
        this.pay_mode = pay_mode;
    }
    /**
     * Declaring the 18-argument constructor removes Java's implicit default one, so this empty
     * constructor is what allows new TransptionDao() followed by setters; it leaves id and every
     * String null, carriage 0.0, delivery_time 0 and refStatus 0.
     */
    public TransptionDao() {
    }
    /**
     * Returns a boxed Long that is null when never set; assigning it to a primitive, as in long x
     * = dao.getId(), throws NullPointerException in that case.
     */
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getGoods_imag() {
        return this.goods_imag;
    }
    public void setGoods_imag(String goods_imag) {
        this.goods_imag = goods_imag;
    }
    public String getShr_address() {
        return this.shr_address;
    }
    public void setShr_address(String shr_address) {
        this.shr_address = shr_address;
    }
    public String getGoods_name() {
        return this.goods_name;
    }
    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
    public String getCar_match() {
        return this.car_match;
    }
    public void setCar_match(String car_match) {
        this.car_match = car_match;
    }
    public String getGoods_specification() {
        return this.goods_specification;
    }
    public void setGoods_specification(String goods_specification) {
        this.goods_specification = goods_specification;
    }
    /**
     * A double, so arithmetic on it follows binary floating-point rounding and sums of fractional
     * amounts may not come out exact.
     */
    public double getCarriage() {
        return this.carriage;
    }
    public void setCarriage(double carriage) {
        this.carriage = carriage;
    }
    public long getDelivery_time() {
        return this.delivery_time;
    }
    public void setDelivery_time(long delivery_time) {
        this.delivery_time = delivery_time;
    }
    public String getType() {
        return this.type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getCar_type() {
        return this.car_type;
    }
    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }
    public String getFhr_address() {
        return this.fhr_address;
    }
    public void setFhr_address(String fhr_address) {
        this.fhr_address = fhr_address;
    }
    public String getDemend_status() {
        return this.demend_status;
    }
    public void setDemend_status(String demend_status) {
        this.demend_status = demend_status;
    }
    public String getCustomer_name() {
        return this.customer_name;
    }
    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }
    public String getGoods_type() {
        return this.goods_type;
    }
    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }
    public int getRefStatus() {
        return this.refStatus;
    }
    public void setRefStatus(int refStatus) {
        this.refStatus = refStatus;
    }
    /**
     * ids is a String separate from id; nothing here derives one from the other or keeps them in
     * step.
     */
    public String getIds() {
        return this.ids;
    }
    public void setIds(String ids) {
        this.ids = ids;
    }
    public String getTicket_option() {
        return this.ticket_option;
    }
    public void setTicket_option(String ticket_option) {
        this.ticket_option = ticket_option;
    }
    public String getPay_mode() {
        return this.pay_mode;
    }
    public void setPay_mode(String pay_mode) {
        this.pay_mode = pay_mode;
    }


}
