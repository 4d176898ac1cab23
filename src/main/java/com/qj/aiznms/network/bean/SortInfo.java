/*
 * Describes one category node with title, content, example lists, a comma-separated type list and
 * nested child sorts. Equality rests on type, sorts, title and content only. isType answers
 * whether a given type appears in the list.
 */
package com.qj.aiznms.network.bean;

import com.qj.aiznms.utils.StringUtil;

import java.util.List;
import java.util.Objects;

public class SortInfo {
    public String title;
    public String content;
    public List<ExampleBean> example;
    public List<ExampleBean> topExample;
    public String url;
    public String topExampleTitle;
    public String promptId;
    // 以逗号分隔的多个类型
    public String type;
    public List<SortInfo> sorts;
    public String classpath;
    public List<CreaterInfo> creaters;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SortInfo sortInfo = (SortInfo) o;
        // Comparing sorts compares the child lists element by element through SortInfo.equals, so
        // the check recurses down the whole tree.
        return  Objects.equals(type, sortInfo.type) &&
                Objects.equals(sorts, sortInfo.sorts) &&
                Objects.equals(title, sortInfo.title) &&
                Objects.equals(content, sortInfo.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sorts,  type, title, content);
    }

    /**
     * 是否为对应类型，传入为空时返回 true
     */
    public boolean isType( String type){
        if (StringUtil.isEmpty(type))return true;
        if (StringUtil.isEmpty(this.type))return false;
        // Splits on bare commas with no trimming. With type "a,b" a query of "b" matches, but with
        // "a, b" only " b" would match.
        String[] split = this.type.split(",");
        for (String str:split){
            if (type.equals(str)){
                return true;
            }
        }
        return false;
    }
}
