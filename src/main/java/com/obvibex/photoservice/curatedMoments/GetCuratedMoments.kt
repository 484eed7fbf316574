package com.obvibex.photoservice.curatedMoments
