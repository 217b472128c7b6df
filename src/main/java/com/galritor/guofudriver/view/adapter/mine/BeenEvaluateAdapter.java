/*
 * Fills one evaluation row from a BeenEvaluateEntity with labelled text for the order id, the
 * appraisee, material, weight in tons, cost per ton, time, four scores, the comment, the
 * evaluation kind and the evaluator. It registers no click handler, so this adapter itself gives
 * rows no click behaviour.
 */
package com.galritor.guofudriver.view.adapter.mine;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.mine.BeenEvaluateEntity;

@ContentView(R.layout.comment_valued_item)
public class BeenEvaluateAdapter extends FastBaseAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBeenEvaluate(helper, (BeenEvaluateEntity) item);
    }

    protected void bindBeenEvaluate(BaseViewHolder helper, BeenEvaluateEntity data) {
        // Each score is wrapped in a fixed label and a points suffix, so a service attitude of 5
        // shows as the label, then 5, then the suffix. An empty content shows a fixed prompt
        // instead. evaluateType 0 reads as a normal evaluation and any other value as a complaint.
        // isAnonymous 0 shows the evaluator's name and any other value shows the anonymous label.
        helper.setText(R.id.order_no_tv, "运单号：" + data.getId())
                .setText(R.id.company_name_tv, data.getAppraisee())
                .setText(R.id.type_tv, data.getMaterialTypeName())
                .setText(R.id.num_tv, data.getCargoWeight() + "吨")
                .setText(R.id.car_num_tv, data.getTransportationCost() + "元/吨")
                .setText(R.id.time_tv, data.getTime())
                .setText(R.id.service_score_tv, "服务态度：" + data.getServiceAttitude() + "分")
                .setText(R.id.safe_score_tv, "装货安全：" + data.getLoadingSpeed() + "分")
                .setText(R.id.speed_score_tv, "结款速度：" + data.getSettlementSpeed() + "分")
                .setText(R.id.standard_score_tv, "工作规范：" + data.getWorkStandard() + "分")
                .setText(R.id.comment_msg, StringUtils.isEmpty(data.getContent()) ? "您未填写评价内容哦~" : data.getContent())
                .setText(R.id.comment_type, data.getEvaluateType() == 0 ? "正常评价" : "投诉")
                .setText(R.id.time_tv, data.getTime())
                .setText(R.id.comment_name, data.getIsAnonymous() == 0 ? data.getEvaluator() : "匿名评价");

    }


}
