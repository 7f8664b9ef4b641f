/*
 * Request body holding the payment channel and chosen VIP strategy for creating an order.
 */
package pdfread.shartine.mobile.http.vo;

public class OrderRequest {
    private String  payChannel;
    /**
     * Boxed Long, so it can be null and is then sent as absent or null, depending on the
     * serializer.
     */
    private Long    vipStrategyId;

    public OrderRequest(String payChannel, Long vipStrategyId) {
        this.payChannel = payChannel;
        this.vipStrategyId = vipStrategyId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public Long getVipStrategyId() {
        return vipStrategyId;
    }

    public void setVipStrategyId(Long vipStrategyId) {
        this.vipStrategyId = vipStrategyId;
    }
}
